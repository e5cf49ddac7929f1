/*
 * Item built from already wrapped lines, which draws the same bottom-edge line after its normal
 * background.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

final class UnderlinedVectorItem2 extends BaseItem {
    UnderlinedVectorItem2(HowToPlayScreen screen, Vector vector) {
        super(vector);
    }

    protected final void paintBackground(Graphics g) {
        super.paintBackground(g);
        g.drawLine(this.getX(), this.getY() + this.getHeight(), this.getX() + this.getWidth(), this.getY() + this.getHeight());
    }
}
