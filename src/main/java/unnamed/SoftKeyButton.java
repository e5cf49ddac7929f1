/*
 * Bottom bar with a left and a right label, each drawn yellow while its highlight is active.
 * Selecting or touching a side posts a message to the screen, built with 100001 for the left side
 * and 100002 for the right. Any first child is laid out at the top-left.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class SoftKeyButton extends CompositeItem {
    public String leftLabel;
    public String rightLabel;
    public Highlight leftHighlight = new Highlight();
    public Highlight rightHighlight = new Highlight();
    public boolean pressed = false;

    public SoftKeyButton(String leftLabel, String rightLabel) {
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    protected final void layoutContent(int width, int height) {
        // Layout sets the height to barHeight and ignores the offered height.
        this.setSize(width, GameDim.barHeight);
        if (this.getChildCount() > 0) {
            Field child = this.getChild(0);
            this.layoutChild(child, width, height);
            CompositeItem.placeChild(child, 0, 0);
        }

    }

    protected void paint(Graphics g) {
        int col = g.getColor();
        g.setFont(UiUtils.BOLD_MEDIUM);
        // The font height also serves as the side padding.
        int padding = UiUtils.BOLD_MEDIUM.getHeight();
        int x = this.getX();
        int y = this.getY();
        // Labels are centered in the top 50/68 of the bar. For example, height 68 and font height
        // 20 give heightDiff 15, so the labels' bottom sits 53 below the top.
        int barHeight = (int)(50.0 * this.getHeight() / 68.0);
        int heightDiff = (barHeight - UiUtils.BOLD_MEDIUM.getHeight()) / 2;
        if (heightDiff < 0) {
            heightDiff = 0;
        }

        // Labels sit on a baseline raised from the bottom edge
        y += this.getHeight() - heightDiff;
        boolean lfocus = this.leftHighlight != null && this.leftHighlight.isActive();
        if (lfocus) {
            g.setColor(0xFFFF00);
        }

        g.drawString(this.leftLabel, x + padding, y, Graphics.BOTTOM | Graphics.LEFT);
        g.setColor(col);
        boolean rfocus = this.rightHighlight != null && this.rightHighlight.isActive();
        if (rfocus) {
            g.setColor(0xFFFF00);
        }

        g.drawString(this.rightLabel, x + this.getWidth() - padding, y, Graphics.BOTTOM | Graphics.RIGHT);
        g.setColor(col);
    }

    protected final void paintBackground(Graphics g) {
        UiUtils.fillComponent(g, 0xECD394, this);
    }

    protected final boolean onSelect() {
        if (this.leftHighlight != null && this.leftHighlight.isActive()) {
            MapUtils msg = new MapUtils(1, 0, 100001);
            this.getScreen().post(msg);
            return true;
        } else if (this.rightHighlight != null && this.rightHighlight.isActive()) {
            MapUtils msg = new MapUtils(1, 0, 100002);
            this.getScreen().post(msg);
            return true;
        } else {
            // With neither side active, selection falls back to the default handling.
            return super.onSelect();
        }
    }

    protected final boolean onEvent(PointerEvent evt) {
        if (evt.getType() == 2) {
            // Touches on the left or right third act as the matching soft key
            int pos = evt.getX();
            // Width 240 splits at 79.2 and 158.4. Touches between those points post nothing but
            // still return true.
            if (pos < this.getWidth() * 0.33) {
                MapUtils msg = new MapUtils(1, 0, 100001);
                this.getScreen().post(msg);
            } else if (pos > this.getWidth() * 0.66) {
                MapUtils msg = new MapUtils(1, 0, 100002);
                this.getScreen().post(msg);
            }

            return true;
        } else {
            return super.onEvent(evt);
        }
    }
}
