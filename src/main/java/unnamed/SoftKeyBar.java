package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The main menu's footer bar, drawn while its screen has the focus.
 */
public final class SoftKeyBar extends Field {
    public boolean active;

    public SoftKeyBar(boolean active) {
        this.active = active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    protected void layoutChildren(int width, int height) {
        // Always one bar high, as wide as it is offered.
        setSize(width, GameDim.barHeight);
    }

    protected void paintContent(Graphics g) {
        // Paints nothing while inactive, so whatever is behind shows through.
        if (active) {
            UiUtils.fillComponent(g, 0xBB8E3C, this);
        }
    }
}
