/*
 * Sleeps until the timer's deadline, then calls onFinish once and ends.
 */
package unnamed;

final class TimerThread extends Thread {

	public CountdownTimer timer;

	TimerThread( final CountdownTimer ct ) {
		timer = ct;
	}

	public final void run() {
		boolean running = true;

		while ( running ) {

			long l;

			if ( ( l = CountdownTimer.getDeadline( timer ) - System.currentTimeMillis() ) < 1 ) {
				l = 1;
			}

			try {
				Thread.sleep( l );

				// Rechecked after waking because restart may have moved the deadline later; the
				// loop then sleeps again.
				if ( CountdownTimer.getDeadline( timer ) <= System.currentTimeMillis() ) {
					running = false;
					timer.onFinish();
				}
			} catch ( final InterruptedException e ) {
			}
		}
	}
}
