package unnamed;

import javax.microedition.lcdui.Image;

final class GameOverAnimation extends SlideAnimation {
    public GameOverScreen2 owner;

    GameOverAnimation(GameOverScreen2 gameOverScreen2, Image img) {
        super(img);
        this.owner = gameOverScreen2;
    }

    protected final void onStep() {
        this.owner.refresh();
    }

    protected final void onFinish() {
        GameOverScreen2.clearOverlay(this.owner, null);
        this.owner.refresh();
        if (this.owner == DeviceInfo.getController().getCurrentScreen()) {
            DeviceInfo.getController().showScreen(new GameOverScreen(GameOverScreen2.getGame(this.owner).getModel().getGame()));
        }
    }
}
