package unnamed;

/**
 * A rough timer that acts after the given milliseconds.
 */
public abstract class CountdownTimer {

	public final Thread thread;

	/** The moment of timing out. */
	public long deadline;
	public final int delay;

	/**
     * Creates a new CountdownTimer, set to time out
     * after the given milliseconds.
     */
	public CountdownTimer( final int delay ) {

		// The thread is created once here, so start can be called only once.
		thread = new TimerThread( this );
		this.delay = delay;
	}

	/**
     * Starts the timer and the timing.
     */
	public final void start() {
		restart();
		thread.start();
	}

	/**
	 * Moving the deadline later makes the timer thread, which rechecks after each sleep, wait
	 * again.
	 */
	public final void restart() {
		deadline = System.currentTimeMillis() + delay;
	}

	public abstract void onFinish();


	static long getDeadline( final CountdownTimer ct ) {
		return ct.deadline;
	}
}
