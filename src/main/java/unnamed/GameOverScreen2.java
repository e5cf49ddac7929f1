package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameOverScreen2 extends BaseScreen implements Listener {
    public BoardView game;
    public SlideAnimation overlay;
    public SoundToggleButton menu;

    public final void closeScreen() {
        this.onBackPressed();
    }

    protected final boolean onBackPressed() {
        PauseScreen screen = new PauseScreen(this.game.getModel());
        DeviceInfo.getController().showScreen(screen);
        return true;
    }

    protected final boolean toggleSound() {
        GameSettings.setSound(!GameSettings.isSoundOn());
        this.refresh();
        return true;
    }

    public GameOverScreen2(Game logicMap) {
        // Starting a game discards any saved game
        RecordStoreUtil.writeRecord(RecordStoreUtil.saveName, null);
        Board board = logicMap.getBoard();
        GameController cont = new GameController(logicMap, this);
        logicMap.setPiece(MapUtils.createIndexMap(board, logicMap.getLevel()));
        this.game = new BoardView(cont);
        this.menu = new SoundToggleButton();
        this.menu.setCaption(this.game.getModel().getGame().getScore());
        Field board2 = new GameOverBoardLayout(this);
        CompositeItem body = new GameOverCenterLayout(this, board2);
        this.setContent(body);
        this.setFooter(this.menu);
        this.game.start();
    }

    protected final void paint(Graphics g) {
        super.paint(g);
        if (this.overlay != null) {
            this.overlay.paint(g);
        }

    }

    protected final void paintBackground(Graphics g) {
        super.paintBackground(g);
        UiUtils.fillComponent(g, 16777215, this);
    }

    public final void onFinished() {
        Image img;
        if (DeviceInfo.isLandscape()) {
            if (DeviceInfo.getScreenHeight() > 320) {
                int h = (int)((double)DeviceInfo.getScreenHeight() * 84.0D / 240.0D);
                int w = (int)((double)DeviceInfo.getScreenHeight() * 146.0D / 240.0D);
                img = ImageCache.loadScaledImage("gameover.png", w, h);
            } else {
                img = ImageCache.loadImage("gameover.png");
            }
        } else if (!DeviceInfo.isSmallScreen() && !DeviceInfo.isLargeScreen()) {
            int h = (int)((double)DeviceInfo.getScreenHeight() * 84.0D / 320.0D);
            int w = (int)((double)DeviceInfo.getScreenHeight() * 146.0D / 320.0D);
            img = ImageCache.loadScaledImage("gameover.png", w, h);
        } else {
            img = ImageCache.loadImage("gameover.png");
        }

        this.overlay = new GameOverAnimation(this, img);
        TimerProvider.getTimer().schedule(this.overlay, 0L, 50L);
    }

    public final void onMessage(Message msg) {
        if (msg instanceof DropEvent) {
            Game game = (Game)this.game.getModel().getHandler();
            boolean gameOver = game.isTopOccupied();
            if (gameOver) {
                game.setFinished(true);
            } else {
                game.setPiece(MapUtils.createIndexMap(game.getBoard(), game.getLevel()));
                this.refresh();
            }
        }

    }

    public final void onUpdate() {
        this.refresh();
    }

    public final void onCode(int code) {
        if (code == 2) {
            this.menu.setCaption(this.game.getModel().getGame().getScore());
        }

    }

    static BoardView getGame(GameOverScreen2 gameOverScreen2) {
        return gameOverScreen2.game;
    }

    static void clearOverlay(GameOverScreen2 gameOverScreen2, SlideAnimation o) {
        gameOverScreen2.overlay = null;
    }
}
