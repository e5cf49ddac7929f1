package unnamed;

import javax.microedition.media.Manager;

/**
 * Plays a short tone through the Mobile Media API when sound is switched on.
 */
final class SoundPlayer {

    static void play(boolean soundOn) {
        if (soundOn) {
            try {
                // Note 72 for 150 ms at volume 80 of 100; does not wait for the tone to end.
                Manager.playTone(72, 150, 80);
            } catch (Exception e) {
                // no audio device: stay quiet
            }
        }
    }
}
