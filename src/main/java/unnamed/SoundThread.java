/*
 * Background thread that plays the sound for the given on/off flag, then saves the settings.
 */
package unnamed;

final class SoundThread extends Thread {
    public final boolean sound;

    SoundThread(boolean sound) {
        this.sound = sound;
    }

    public final void run() {
        SoundPlayer.play(this.sound);
        GameSettings.save();
    }
}
