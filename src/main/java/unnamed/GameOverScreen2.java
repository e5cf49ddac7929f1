/*
 * Runs a game round. The constructor clears any saved game, spawns the first piece, wraps the
 * board view in a bottom-right layout inside a centering layout, starts it and puts a sound toggle
 * showing the score in the footer. Drop messages either spawn the next piece or, when the top is
 * occupied, mark the game finished. onFinished then plays the slide-in banner, which paint draws
 * through overlay until the animation clears it. Back or closeScreen opens the pause menu for the
 * same controller.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameOverScreen2 extends BaseScreen implements Listener {
    public BoardView boardView;
    /**
     * Banner animation painted above the screen; it is null while none is running.
     */
    public SlideAnimation overlay;
    public SoundToggleButton soundToggle;

    public final void closeScreen() {
        this.onBackPressed();
    }

    protected final boolean onBackPressed() {
        PauseScreen screen = new PauseScreen(this.boardView.getModel());
        DeviceInfo.getController().showScreen(screen);
        return true;
    }

    protected final boolean toggleSound() {
        GameSettings.setSound(!GameSettings.isSoundOn());
        this.refresh();
        return true;
    }

    public GameOverScreen2(Game game) {
        // Starting a game discards any saved game
        RecordStoreUtil.writeRecord(RecordStoreUtil.saveName, null);
        Board board = game.getBoard();
        GameController controller = new GameController(game, this);
        game.setPiece(MapUtils.createPiece(board, game.getLevel()));
        this.boardView = new BoardView(controller);
        this.soundToggle = new SoundToggleButton();
        // The toggle's caption carries the score, and onCode refreshes it.
        this.soundToggle.setCaption(this.boardView.getModel().getGame().getScore());
        Field boardLayout = new GameOverBoardLayout(this);
        CompositeItem body = new GameOverCenterLayout(this, boardLayout);
        this.setContent(body);
        this.setFooter(this.soundToggle);
        this.boardView.start();
    }

    protected final void paint(Graphics g) {
        super.paint(g);
        if (this.overlay != null) {
            this.overlay.paint(g);
        }

    }

    protected final void paintBackground(Graphics g) {
        super.paintBackground(g);
        UiUtils.fillComponent(g, 0xFFFFFF, this);
    }

    public final void onFinished() {
        Image img;
        if (DeviceInfo.isLandscape()) {
            if (DeviceInfo.getScreenHeight() > 320) {
                // A landscape screen taller than 320 scales the banner from a 240-high design. For
                // example, height 360 gives 219 wide by 126 high; shorter landscape screens use
                // the image unscaled.
                int h = (int)(DeviceInfo.getScreenHeight() * 84.0 / 240.0);
                int w = (int)(DeviceInfo.getScreenHeight() * 146.0 / 240.0);
                img = ImageCache.loadScaledImage("gameover.png", w, h);
            } else {
                img = ImageCache.loadImage("gameover.png");
            }
        } else if (!DeviceInfo.isSmallScreen() && !DeviceInfo.isLargeScreen()) {
            // Medium portrait screens scale against a 320-high design, so height 400 gives 182
            // wide by 105 high. Small and large screens use the image unscaled.
            int h = (int)(DeviceInfo.getScreenHeight() * 84.0 / 320.0);
            int w = (int)(DeviceInfo.getScreenHeight() * 146.0 / 320.0);
            img = ImageCache.loadScaledImage("gameover.png", w, h);
        } else {
            img = ImageCache.loadImage("gameover.png");
        }

        this.overlay = new GameOverAnimation(this, img);
        // Runs at once and then every 50 ms on the shared timer until the animation cancels
        // itself.
        TimerProvider.getTimer().schedule(this.overlay, 0L, 50L);
    }

    public final void onMessage(Message msg) {
        if (msg instanceof DropEvent) {
            Game game = this.boardView.getModel().getGame();
            // A piece that lands while the top is occupied ends the game. Otherwise the next piece
            // spawns at the current level.
            boolean gameOver = game.isTopOccupied();
            if (gameOver) {
                game.setFinished(true);
            } else {
                game.setPiece(MapUtils.createPiece(game.getBoard(), game.getLevel()));
                this.refresh();
            }
        }

    }

    public final void onUpdate() {
        this.refresh();
    }

    public final void onCode(int code) {
        // Code 2 re-reads the score into the footer caption; other codes are ignored.
        if (code == 2) {
            this.soundToggle.setCaption(this.boardView.getModel().getGame().getScore());
        }

    }

    static BoardView getBoardView(GameOverScreen2 screen) {
        return screen.boardView;
    }

    /**
     * Lets the animation clear the overlay so that paint stops drawing it.
     */
    static void clearOverlay(GameOverScreen2 screen, SlideAnimation o) {
        screen.overlay = null;
    }
}
