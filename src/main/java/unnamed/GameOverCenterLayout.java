/*
 * Fills its given area and centers the board layout inside it, using half the leftover width and
 * height as the offsets.
 */
package unnamed;

final class GameOverCenterLayout extends CompositeItem {
    public GameOverCenterLayout(GameOverScreen2 screen, Field board) {
        this.addChild(board);
    }

    protected final void layoutContent(int width, int height) {
        this.setSize(width, height);
        Field board = this.getChild(0);
        this.layoutChild(board, width, height);
        int x = (this.getWidth() - board.getWidth()) / 2;
        int y = (this.getHeight() - board.getHeight()) / 2;
        CompositeItem.placeChild(board, x, y);
    }
}
