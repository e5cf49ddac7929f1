/*
 * Text item that draws a line along its bottom edge, at y plus height, after the normal
 * background.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class UnderlinedTextItem2 extends BaseItem {
    UnderlinedTextItem2(HowToPlayScreen screen, String labelValue) {
        super(labelValue);
    }

    protected final void paintBackground(Graphics g) {
        super.paintBackground(g);
        g.drawLine(this.getX(), this.getY() + this.getHeight(), this.getX() + this.getWidth(), this.getY() + this.getHeight());
    }
}
