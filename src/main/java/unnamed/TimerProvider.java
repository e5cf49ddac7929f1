package unnamed;

import java.util.Timer;

/**
 * The one timer that runs the board's events and the animations.
 */
public final class TimerProvider {
    public static Timer timer;

    /**
     * Synchronized so two threads can't each create a timer; java.util.Timer runs all its tasks on
     * one thread.
     */
    public static synchronized Timer getTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        return timer;
    }
}
