/*
 * An animator that passes each animated value to its ScrollView, which stores it as the scroll
 * offset and redraws.
 */
package unnamed;

final class ScrollAnimator extends Animator {
	public ScrollView owner;

	ScrollAnimator(ScrollView owner, int start, int velocity, int minValue, int maxValue, int accel, int bounceAccel, 
		boolean bounce)
	{
		super(start, velocity, minValue, 0, 300, 10000, true);

		this.owner = owner;
	}

	protected final void onValue(int value, boolean finished) {
		ScrollView.setScrollAndRefresh(this.owner, value, finished);
	}
}
