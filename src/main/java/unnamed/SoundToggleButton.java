package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The game screen's footer: PAUSE on the left soft key, the sound switch
 * on the right one, the score between them.
 */
public final class SoundToggleButton extends SoftKeyButton {
    public String caption = "";

    public SoundToggleButton() {
        super("PAUSE", "");
    }

    public final void setCaption(int score) {
        this.caption = String.valueOf(score);
        this.refresh();
    }

    protected final void paint(Graphics g) {
        // Read at every paint, so the label follows the setting without being told.
        this.rightLabel = GameSettings.isSoundOn() ? "SOUND ON" : "SOUND OFF";
        super.paint(g);
        // Centred between the soft keys; the text is centred in height too.
        g.drawString(this.caption, this.getX() + this.getWidth() / 2,
                this.getY() + (this.getHeight() - g.getFont().getHeight()) / 2, Graphics.HCENTER | Graphics.TOP);
    }
}
