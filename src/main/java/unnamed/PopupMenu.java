/*
 * Item list that draws popup.png centered over its bounds, behind its children.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class PopupMenu extends ItemList {
    PopupMenu(PauseScreen screen) {
    }

    protected final void paintBackground(Graphics g) {
        super.paintBackground(g);
        UiUtils.drawCenteredImage("popup.png", g, this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }
}
