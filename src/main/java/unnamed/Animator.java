/*
 * Animates an integer value on its own thread, reporting each step through onValue, which
 * subclasses override. Values are kept times 1000 for precision; velocity is in units per second
 * and accel slows it quadratically. Each ~33 ms step computes the position from the start time,
 * then clamps it to the range or, with bounce, pulls it back, and the last call is flagged
 * stopped.
 */
package unnamed;

/**
 * Animates a value over time.
 */

public class Animator extends Thread {

	/**
	 * Volatile since stopAnimation clears it from another thread; once false, the loop makes no
	 * more onValue calls.
	 */
	public volatile boolean active = true;
	public int current;
	public final int velocity;
	public final int minValue;
	public final int maxValue;
	public final int accel;
	public final int bounceAccel;
	public boolean bounce;


	/** Creates a new Animator */
	public Animator( final int start, final int velocity, final int minv, final int maxv, final int accel, final int accelBounce, final boolean bounce_ ) {
		super();

		if ( minv > maxv || accel <= 0 || accelBounce < 0 ) {
			throw new IllegalArgumentException();
		}

		this.accel = velocity > 0 ? accel : -accel;
		bounceAccel = accelBounce;
		bounce = bounce_;
		this.velocity = velocity;
		this.current = start * 1000;
		minValue = minv * 1000;
		maxValue = maxv * 1000;
	}

	protected void onValue( final int value, final boolean stopped ) {
	}

	public final void run() {

		if ( current > minValue && current < maxValue && velocity == 0 ) {
			onValue( current / 1000, true );
			return;
		}

		if ( !bounce && velocity == 0 ) {
			if ( current < minValue ) {
				onValue( minValue / 1000, true );
				return;
			}

			if ( current > maxValue ) {
				onValue( maxValue / 1000, true );
				return;
			}
		}

		final long runStartTime_ = System.currentTimeMillis();

		// Time in ms until velocity reaches zero: velocity 500 and accel 1000 give 500 ms, and
		// finalOffset 250 * 500 = 125000, i.e. 125 units, which matches the decelerating formula
		// at 500 ms.
		final int finalUpdateTick = Math.abs( velocity * 1000 / accel );
		final int finalOffset = ( velocity / 2 ) * finalUpdateTick;
		int bounceStartTime = 0;
		int bounceVelocity = 0;
		int animToValue;
		boolean endAnimation = false;
		long lastUpdateTime = runStartTime_;

		try {
			for ( final int interval = 30; active; ) {

				// Aim for about 33 ms between updates, less the time the last step took.
				int sleepTime = Math.max( interval + 3 - ( int ) ( System.currentTimeMillis() - lastUpdateTime ), 0 );
				Thread.sleep( sleepTime );

				int curTimeInterval = ( int ) ( System.currentTimeMillis() - runStartTime_ );

				animToValue = current;

				if ( curTimeInterval > finalUpdateTick ) {
					// motion finished
					animToValue += finalOffset;

				} else {
					// decelerating motion
					animToValue += velocity * curTimeInterval - ( accel * curTimeInterval / 2000 ) * curTimeInterval;

				}

				if ( !bounce ) {
					if ( animToValue < minValue ) {
						animToValue = minValue;
						endAnimation = true;

					} else if ( animToValue > maxValue ) {
						animToValue = maxValue;
						endAnimation = true;
					}

				} else {

					// Bounce starts only once, at the first step outside the range, and then adds
					// a pull back.
					if ( bounceVelocity == 0 ) {
						if ( animToValue < minValue ) {
							bounceStartTime = curTimeInterval;
							bounceVelocity = bounceAccel;

						} else if ( animToValue > maxValue ) {
							bounceStartTime = curTimeInterval;
							bounceVelocity = -bounceAccel;
						}
					}

					int tm2 = curTimeInterval - bounceStartTime;
					animToValue += ( bounceVelocity * tm2 / 2000 ) * tm2;
				}

				// Ends when a bouncing value is back at its bound, or when plain motion is past
				// its final tick.
				if ( curTimeInterval > finalUpdateTick || bounceVelocity != 0 ) {

					if ( bounceVelocity > 0 ) {		// up
						if ( animToValue > minValue ) {
							animToValue = minValue;
							endAnimation = true;
						}

					} else if ( bounceVelocity < 0 ) { 	// down
						if ( animToValue < maxValue ) {
							animToValue = maxValue;
							endAnimation = true;
						}

					} else {
						endAnimation = true;
					}
				}

				if ( active ) {
					onValue( animToValue / 1000, endAnimation );
				}

				if ( endAnimation ) {
					active = false;
				}

				lastUpdateTime = System.currentTimeMillis();
			}
		} catch ( final Exception ex ) {
			// Any exception, an interrupted sleep included, ends the animation with a stopped
			// value of 0.
			onValue( 0, true );
		}
	}

	public final void stopAnimation() {
		active = false;
	}
}
