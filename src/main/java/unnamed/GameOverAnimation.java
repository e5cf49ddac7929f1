/*
 * Slide-in game-over banner that repaints its screen on each tick. When the slide ends, it drops
 * the overlay and opens the game-over result screen.
 */
package unnamed;

import javax.microedition.lcdui.Image;

final class GameOverAnimation extends SlideAnimation {
    public GameOverScreen2 owner;

    GameOverAnimation(GameOverScreen2 screen, Image img) {
        super(img);
        this.owner = screen;
    }

    protected final void onStep() {
        this.owner.refresh();
    }

    protected final void onFinish() {
        GameOverScreen2.clearOverlay(this.owner, null);
        this.owner.refresh();
        // The screen only switches if the owner is still showing, so nothing is shown over a
        // screen opened in the meantime.
        if (this.owner == DeviceInfo.getController().getCurrentScreen()) {
            DeviceInfo.getController().showScreen(new GameOverScreen(GameOverScreen2.getBoardView(this.owner).getModel().getGame()));
        }
    }
}
