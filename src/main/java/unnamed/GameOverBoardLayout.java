/*
 * Fills its given area and pins the board view to the bottom-right corner. For example, in a
 * 240-wide area a 200-wide board gets x = 40, and the same rule applied to heights sets y.
 */
package unnamed;

final class GameOverBoardLayout extends CompositeItem {
    public GameOverScreen2 owner;

    public GameOverBoardLayout(GameOverScreen2 screen) {
        this.owner = screen;
        this.addChild(GameOverScreen2.getBoardView(screen));
    }

    protected final void layoutContent(int width, int height) {
        this.setSize(width, height);
        this.layoutChild(GameOverScreen2.getBoardView(this.owner), width, height);
        int x = width - GameOverScreen2.getBoardView(this.owner).getWidth();
        int y = height - GameOverScreen2.getBoardView(this.owner).getHeight();
        CompositeItem.placeChild(GameOverScreen2.getBoardView(this.owner), x, y);
    }
}
