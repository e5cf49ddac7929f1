/*
 * After a one-second countdown, it starts a zero-velocity fling if none is running, then clears
 * the view's fade task.
 */
package unnamed;

final class ScrollbarHideTask extends CountdownTimer {
	public ScrollView owner;

	ScrollbarHideTask(ScrollView owner, int delay) {
		super(1000);

		this.owner = owner;
	}

	public final void onFinish() {
		if ( ScrollView.getAnimator(owner) == null ) {
			ScrollView.restartFling(owner, 0);
		}

		ScrollView.clearFadeTask(owner, null);
	}
}
