/*
 * Non-focusable, centered bold title drawn in black on white and kept at bar height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TitleLabel extends BaseItem {
    public TitleLabel(String labelValue) {
        super(labelValue);
        this.setFocusable(false);
        this.setAlignment(ALIGN_CENTER);
        this.setAnchor(ALIGN_CENTER);
        this.setFont(UiUtils.BOLD_MEDIUM);
        this.setCentered(true);
    }

    protected final void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        // Replaces the superclass's height so the title's height matches barHeight.
        this.setSize(this.getWidth(), GameDim.barHeight);
    }

    protected final void paint(Graphics g) {
        // Restores the previous color after drawing so later painting keeps it.
        int col = g.getColor();
        g.setColor(0);
        super.paint(g);
        g.setColor(col);
    }

    protected final void paintBackground(Graphics g) {
        UiUtils.fillComponent(g, 0xFFFFFF, this);
    }
}
