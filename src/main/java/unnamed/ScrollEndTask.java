package unnamed;

// A timer task that hides the scroll indicator
final class ScrollEndTask extends CountdownTimer
{
  public ScrollView owner;

  ScrollEndTask( ScrollView owner, int delay )
  {
    super( 1000 );
    this.owner = owner;
  }

  /**
   * On expiry hides the scroll indicator and clears the owner's hideTask.
   */
  public final void onFinish()
  {
    ScrollView.endScroll( owner );
  }
}
