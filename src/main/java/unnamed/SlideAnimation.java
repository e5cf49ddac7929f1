/*
 * Timer task that slides an image from the right edge to the left, holding it centered for
 * pauseFrames ticks on the way. Each run either moves or holds the image and calls onStep. Once
 * the image is past the left edge, the task marks itself finished, cancels and calls onFinish
 * once. paint draws the current frame.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SlideAnimation extends TimerTask {
    public int speed;
    public int xPos;
    public int endX;
    public int midX;
    public int pauseFrames = 10;
    public boolean pausing = false;
    public int yPos;
    public Image image;
    // cancel() does not stop a repeating task under MicroEmulator
    public boolean finished = false;

    public SlideAnimation(Image img) {
        this.image = img;
        // With a null image every field stays 0, so the first tick finishes at once.
        if (this.image != null) {
            this.yPos = (DeviceInfo.getScreenHeight() - this.image.getHeight()) / 2;
            this.xPos = DeviceInfo.getScreenWidth();
            this.endX = -this.image.getWidth();
            // Screen 240 and image 146 give speed 12, endX -146 and midX 47. The pause starts on
            // tick 17 at x 36, and the slide ends on tick 43.
            this.speed = this.xPos / 20;
            this.midX = (this.xPos + this.endX) / 2;
        }
    }

    public void run() {
        if (this.finished) {
            return;
        }
        // Once the image reaches the middle it holds there for pauseFrames ticks
        if (this.pauseFrames > 0 && this.pausing) {
            --this.pauseFrames;
            this.onStep();
        } else {
            this.xPos -= this.speed;
            if (this.xPos <= this.midX) {
                this.pausing = true;
            }

            if (this.xPos <= this.endX) {
                this.finished = true;
                this.cancel();
                this.onFinish();
            } else {
                this.onStep();
            }
        }
    }

    public final void paint(Graphics g) {
        if (this.image != null) {
            if (this.pauseFrames > 0 && this.pausing) {
                g.drawImage(this.image, DeviceInfo.getScreenWidth() / 2, this.yPos, Graphics.HCENTER | Graphics.TOP);
            } else {
                g.drawImage(this.image, this.xPos, this.yPos, Graphics.TOP | Graphics.LEFT);
            }
        }

    }

    protected void onStep() {
    }

    protected void onFinish() {
    }
}
