package unnamed;

import javax.microedition.lcdui.Image;

/**
 * One decoded frame of a GIF and how long it shows, in milliseconds.
 */
final class Frame {
    public Image image;
    /**
     * How long the frame shows, in milliseconds.
     */
    public int delay;

    Frame(Image image, int delay) {
        this.image = image;
        this.delay = delay;
    }
}
