package unnamed;

final class ScrollAnimator extends Animator {
	public ScrollView owner;

	ScrollAnimator(ScrollView owner, int initialVelocity, int gravity, int minValue, int maxValue, int finishDuration, int startTickDuration, 
		boolean alwaysInertial)
	{
		super(initialVelocity, gravity, minValue, 0, 300, 10000, true);

		this.owner = owner;
	}

	protected final void onValue(int value, boolean finished) {
		ScrollView.setScrollAndRefresh(this.owner, value, finished);
	}
}
