package unnamed;

final class GameOverBoardLayout extends CompositeItem {
    public GameOverScreen2 owner;

    public GameOverBoardLayout(GameOverScreen2 gameOverScreen2) {
        this.owner = gameOverScreen2;
        this.addChild(GameOverScreen2.getGame(gameOverScreen2));
    }

    protected final void layoutContent(int width, int height) {
        this.setSize(width, height);
        this.layoutChild(GameOverScreen2.getGame(this.owner), width, height);
        int x = 0 + (width - GameOverScreen2.getGame(this.owner).getWidth());
        int y = 0 + (height - GameOverScreen2.getGame(this.owner).getHeight());
        CompositeItem.placeChild(GameOverScreen2.getGame(this.owner), x, y);
    }
}
