/*
 * A vertical scroller around one child field. It keeps scrollOffset, which is 0 or negative, and
 * changes it through pointer drags, scroll keys, focus moves and a ScrollAnimator. getY adds the
 * offset so that the content draws shifted, while the frame, clipping and hit tests use the
 * unshifted super.getY. A scrollbar thumb is drawn while scrollPending is set. startHideTimer sets
 * it and arms a ScrollEndTask, which later calls endScroll to clear it. After a drag, a
 * ScrollbarHideTask starts a new fling if no animation is running. The content height is cached
 * and recomputed after each layout.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScrollView extends CompositeItem
{
  /**
   * These fields style the scrollbar thumb: its color, thickness, corner arc, gap from the right
   * edge, and inset from the top and bottom, all in pixels.
   */
  public int scrollbarColor = 0x888C88;
  public int scrollbarWidth = 3;
  public int scrollbarRadius = 2;
  public int scrollbarMargin = 4;
  public int scrollbarPadding = 5;

  // Animator
  public Animator scrollAnimator = null;

  // enable scrolling
  public boolean scrollEnabled = true;

  // shows the scroll indicator
  public boolean scrollPending;

  // count-down timer to hide scroll indicator
  public CountdownTimer hideTask = null;

  // count-down timer that restarts the fling when no animation runs
  public CountdownTimer fadeTask = null;

  // cached content height
  public int cachedContentHeight = 0;

  // dirty flag to recalculate content height
  public boolean contentDirty = false;

  public boolean locked = false;

  // current offset - scrolling position
  public int scrollOffset;

  /**
   * Set in layoutContent. It is true when the content is taller than the view. Pointer handling
   * and the hide and resume logic depend on it.
   */
  public boolean scrollable;

  public boolean scrollbarVisible = true;

  // drag offset
  public int dragStartY;
  /**
   * Set once a drag has moved the offset by 10 pixels or more. On release it makes the view
   * consume the event, so children do not treat the drag as a click.
   */
  public boolean moved;
  /**
   * A value of -1 means no reference offset. It is set when the pointer goes down and reset after
   * a release that followed a move.
   */
  public int lastScrollOffset = -1;

  /**
   * Create vertical scroller
   * 
   */
  public ScrollView( Field field )
  {
    // Child 0 is the scrolled content, and both layoutContent and handleScrollKey read it.
    super.addChild( field, false );
  }

  protected final void layoutContent( int w, int h )
  {

    try {
      Field field = getChild( 0 );
      // The unbounded height lets the child take its natural height, which sets the scroll range.
      layoutChild( field, w, Integer.MAX_VALUE );
      int fieldWidth = Math.min( field.position.width, w );
      // The view takes the smaller of the child's size and the available size. Any exception is
      // printed and swallowed, which leaves the earlier size and flags.
      int fieldHeight = Math.min( field.position.height, h );

      // NOTE: the field size may be smaller than layout size
      setSize( fieldWidth, fieldHeight );
      contentDirty = true;
      // For example, content 800 high in a view 300 high is scrollable.
      scrollable = getContentHeight() > fieldHeight;

    } catch ( Exception e ) {
      System.out.println( "ScrollView.layoutContent() " );
    }

  }

  private int getContentHeight()
  {
    // Recomputes only once after each layout, and returns the cached sum otherwise.
    if ( contentDirty ) {
      contentDirty = false;
      cachedContentHeight = computeTotalHeight();
    }
    return cachedContentHeight;
  }

  // Sums the heights of all child fields.
  private int computeTotalHeight()
  {
    // Adds up the heights of all children, even though the constructor adds only one.
    int totalHeight = 0;
    int fieldCount = children.size();

    for ( int i = 0; i < fieldCount; ++i ) {
      Field field = getChild( i );
      totalHeight += field.position.height;
    }

    return totalHeight;
  }

  // Animate events
  private void startFling( int initialVelocity )
  {
    // Velocity is clamped to the range -1000 to 1000.
    initialVelocity = Math.max( Math.min( 1000, initialVelocity ), -1000 );
    int contentHeight = position.height;
    // The offset runs from minOffset up to 0. For example, a view 300 high over content 800 high
    // gives -500. Content shorter than the view gives 0.
    int minOffset = Math.min( contentHeight - getContentHeight(), 0 );
    int maxOffset = 0;

    // The animator starts from the current offset and reports each value through
    // setScrollAndRefresh until it finishes.
    scrollAnimator = new ScrollAnimator( this, scrollOffset, initialVelocity, minOffset, maxOffset, 300, 10000, true );
    scrollAnimator.start();
  }

  private boolean stopFling()
  {
    // Returns true only when an animation was running and has been stopped.
    if ( scrollAnimator != null ) {
      scrollAnimator.stopAnimation();
      scrollAnimator = null;
      return true;
    }
    return false;
  }

  protected final void onShown()
  {
    super.onShown();
    startFling( 0 );
  }

  final boolean handlePointer( PointerEvent event )
  {
    // When the view is not scrollable, every event goes straight to the children.
    if ( !scrollable ) {
      return super.handlePointer( event );
    } else {

      switch ( event.getType() ) {
        case 0:

          // Records the start Y and the current offset, which is the reference for the 10-pixel
          // move test.
          dragStartY = event.getY();
          moved = false;

          lastScrollOffset = scrollOffset;

          break;

        case 1: {

          // The difference is taken from the previous event and dragStartY is then updated, so
          // each move applies only its own delta.
          int dragDiff = event.getY() - dragStartY;

          dragStartY = event.getY();

          int contentHeight = getContentHeight();
          int prefferedHeight = position.height;
          int minOffset = Math.min( prefferedHeight - contentHeight, 0 );

          // scroll by drag difference
          if ( scrollAnimator == null || ( scrollOffset > minOffset && scrollOffset < 0 ) ) {
            scrollOffset += dragDiff;

            startHideTimer();

            // Each drag restarts the one-second fade countdown, so its fling check runs only after
            // dragging pauses.
            if ( fadeTask == null ) {
              fadeTask = new ScrollbarHideTask( this, 1000 );
              fadeTask.start();
            } else {
              fadeTask.restart();
            }

            invalidate();
          }

          if ( lastScrollOffset == -1 ) {
            lastScrollOffset = scrollOffset;
            moved = false;
          }

          // Has the field been moved or we might have clicked at it?
          if ( !moved ) {
            int absOffset = Math.abs( lastScrollOffset );
            int absScrollOffset = Math.abs( scrollOffset );
            // 10px scroll diff, let's drop the click action
            if ( Math.abs( absOffset - absScrollOffset ) >= 10 ) {
              moved = true;
            }
          }

          // we must redraw
          invalidate();

          break;
        }

        case 2:
        case 4: {
          // On these types any running animation is replaced by a new zero-velocity one from the
          // current offset.
          stopFling();
          startFling( 0 );

          if ( moved ) {
            lastScrollOffset = -1;
            moved = false;

            // A release after a move returns here, so the children never receive it.
            return true;
          }

          break;
        }

        case 3:
          // This type only stops the animation, then falls through to the children.
          stopFling();
          break;
      }

      return super.handlePointer( event );
    }
  }

  public final boolean isScrollable()
  {
    return scrollable;
  }

  public final int getY()
  {
    // For example, an offset of -120 draws the content 120 pixels higher than the view's own
    // frame.
    return super.getY() + scrollOffset ;
  }

  final void paintClipped( Graphics g )
  {
    // Narrows the clip to the overlap of the current clip and the view's unshifted bounds, paints,
    // then restores the caller's clip.
    Rect clip = new Rect( g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight() );
    Rect rect = new Rect( super.getX(), super.getY(), position.width, position.height );
    Rect intersection = rect.getIntersection( clip );
    g.setClip( intersection.x, intersection.y, intersection.width, intersection.height );

    // do the drawing as usual
    super.paintClipped( g );

    // restore clip
    g.setClip( clip.x, clip.y, clip.width, clip.height );
  }

  protected final void paintContent( Graphics g )
  {
    try {
      int colorBuffer;
      colorBuffer = g.getColor();
      int clearWidth = position.width;
      int clearHeight = position.height;
      // A view-sized pixel buffer is built on every paint and drawn at the unshifted frame before
      // the children. Errors are printed and painting goes on.
      int[] grayscale0 = new int[ clearWidth * clearHeight ];
      for ( int i = 0, n = grayscale0.length; i < n; ++i ) {
        grayscale0[ i ] = 0xffffff;
      }
      g.drawRGB( grayscale0, 0, position.width, getX(), super.getY(), position.width, position.height, true );
      g.setColor( colorBuffer );
    } catch ( Exception e ) {
      System.out.println( "ERROR: ScrollView.paintContent() " + e );
    }

    // paint child fields
    super.paintContent( g );

    // paint the scroll indicator
    if ( scrollbarVisible ) {

      // get render data, normally cached if the scrollable content height was computed at first
      int contentOffsetY = scrollOffset;
      // This is normally the cached value, computed once after the last layout.
      int contentHeight = getContentHeight();
      int renderHeight = position.height;
      int renderWidth = position.width;
      int colorBuffer = g.getColor();

      // to calculate and paint scrollbar indicator
      if ( contentHeight > renderHeight && scrollPending ) {

        // The thumb length follows the visible fraction of the track. For example, height 300,
        // padding 5 and content 900 give 290*300/900 = 96, plus 1 gives 97, and it is never below
        // scrollbarWidth.
        int blockHeight = ( renderHeight - 2 * scrollbarPadding ) * renderHeight / contentHeight;
        blockHeight += 1;
        blockHeight = Math.max( blockHeight, scrollbarWidth );

        // Y-position inside the view, above the bound
        int scrollbarTopY = ( renderHeight - 2 * scrollbarPadding ) * -contentOffsetY / contentHeight;
        scrollbarTopY += scrollbarPadding;

        // fix the block height
        int scrollbarBottomY = scrollbarTopY + blockHeight;

        // Past the top, the thumb is pinned at the padding; past the bottom, it is pinned at
        // height minus padding. Either way it keeps at least scrollbarWidth of length.
        if ( scrollbarTopY < scrollbarPadding ) { // upper bound
          scrollbarTopY = scrollbarPadding;
          scrollbarBottomY = Math.max( scrollbarTopY + scrollbarWidth, scrollbarBottomY );
        } else if ( scrollbarBottomY > renderHeight - scrollbarPadding ) { // lower bound
          scrollbarBottomY = renderHeight - scrollbarPadding;
          scrollbarTopY = Math.min( scrollbarBottomY - scrollbarWidth, scrollbarTopY );
        }

        // draw block
        g.setColor( scrollbarColor );
        // The thumb sits against the right edge, inset by its width and margin, and its y uses the
        // unshifted frame.
        g.fillRoundRect( getX() + renderWidth - scrollbarWidth - scrollbarMargin, scrollbarTopY + super.getY(), scrollbarWidth, scrollbarBottomY - scrollbarTopY, scrollbarRadius, scrollbarRadius );
      }

      g.setColor( colorBuffer );
    }

  }

  public final boolean contains( int aX, int aY )
  {
    int startX = super.getX();
    int endX = startX + position.width;
    int startY = super.getY();
    int endY = startY + position.height;
    // The test uses strict inequalities, so points on the border are outside. It also uses the
    // unshifted frame.
    return ( aX > startX && aX < endX && aY > startY && aY < endY );
  }

  protected final void onHidden()
  {
    super.onHidden();
    // Stopping on hide and restarting on resume happen only when the view is scrollable.
    if ( scrollable ) {
      stopFling();
    }
  }

  protected final void onResumed()
  {
    super.onResumed();
    if ( scrollable ) {
      startFling( 0 );
    }
  }

  private synchronized void startHideTimer()
  {
    // scrollPending is set even when scrolling is disabled, but in that case no timer is armed and
    // nothing is invalidated. Each call restarts the countdown, so the thumb stays up while
    // activity goes on.
    scrollPending = true;
    if ( !scrollEnabled )
      return;
    if ( hideTask == null ) {
      hideTask = new ScrollEndTask( this, 1000 );
      hideTask.start();
    } else {
      hideTask.restart();
    }
    invalidate();
  }

  private synchronized void stopHideTimer()
  {
    // Dropping the task makes the next startHideTimer create a new ScrollEndTask.
    scrollPending = false;
    hideTask = null;
    invalidate();
  }

  final void attachChild( Field aField, boolean moveFocus )
  {
    super.attachChild( aField, moveFocus );
    // When a child takes focus on attach, the view scrolls to bring it into sight.
    if ( moveFocus ) {
      scrollToFocus();
    }
  }

  protected final boolean handleScrollKey( int dx, int dy )
  {
    Field field = getChild( 0 );

    // When the content is a CompositeItem, the key becomes navigate(1 if dx or dy is positive,
    // otherwise -1; 0 if dx is nonzero, otherwise 1). It returns false without scrolling.
    if ( field instanceof CompositeItem ) {
      boolean forward = ( dx != 0 );
      boolean overflow;
      if ( dx > 0 || dy > 0 ) {
        overflow = true;
      } else {
        overflow = false;
      }
      ( (CompositeItem) field ).navigate( overflow ? 1 : -1, forward ? 0 : 1 );
      return false;
    }

    // try to scroll by child field implementation
    boolean scrolled = super.handleScrollKey( dx, dy );
    if ( scrolled ) {
      scrollToFocus();
    } else {
      Field focused = getFocusedField();
      if ( focused != null ) {
        // other default move does not cause scrolling because the focused field is small
        int scrollY = focused.getY() - getY();
        int pos = scrollY + focused.position.height;
        int visibleHeight = position.height;

        // down
        if ( dy > 0 ) {
          // Moving down scrolls one default-font line when the focused bottom is below the visible
          // window.
          if ( pos > ( visibleHeight + Math.abs( scrollOffset ) ) ) {
            int step = Font.getDefaultFont().getHeight();

            scrollOffset = scrollOffset - step;
            startHideTimer();
            return true;
          }
        } else // up
        if ( dy < 0 && scrollOffset < 0 ) {
          int step = Font.getDefaultFont().getHeight();
          // Moving up scrolls one font line but stops at 0. For example, offset -10 with font
          // height 16 gives 6, which is capped to 0; offset -40 gives -24.
          step += scrollOffset;

          if ( step > 0 ) {
            step = 0;
          }

          scrollOffset = step;
          startHideTimer();
          return true;
        }
      }
    }

    return scrolled;
  }

  // checks if focused field is out of boundary, and scrolls view
  private void scrollToFocus()
  {
    // check boundaries to ensure that focused leaf field is visible at current view
    Field focused = getFocusedField();
    // For example, a focused top of 50 with offset -120 sets the offset to -50. A focused bottom
    // of 480 in a view 300 high with offset -100 gives 480 > 400, so the offset becomes -180.
    if ( focused != null ) {
      int scrollY = focused.getY() - getY();
      int focusedTop = scrollY;
      int focusedBottom = scrollY + focused.position.height;

      int visibleHeight = position.height;

      Log.log( "ScrollView.scrollToFocus() " + focusedTop + " " + focusedBottom + " " + scrollOffset + " " + visibleHeight );

      // top boundary
      if ( focusedTop < Math.abs( scrollOffset ) ) {

        scrollOffset = -focusedTop;
        startHideTimer();

      } else
      // bottom boundary
      if ( focusedBottom > ( visibleHeight + Math.abs( scrollOffset ) ) ) {

        scrollOffset = visibleHeight - focusedBottom;
        startHideTimer();

      }
    }
  }

  // == Internal event handling

  static void setScrollAndRefresh( ScrollView vscroll, int animatedScrollOffset, boolean finished )
  {
    // ScrollAnimator calls this for each value. Clearing the animator when finished lets later
    // drags and ScrollbarHideTask see that no animation is running.
    vscroll.scrollOffset = animatedScrollOffset;
    vscroll.startHideTimer();

    // we must redraw
    vscroll.invalidate();

    // finished - done animating
    if ( finished ) {
      vscroll.scrollAnimator = null;
    }
  }

  static Animator getAnimator( ScrollView vscroll )
  {
    return vscroll.scrollAnimator;
  }

  static void restartFling( ScrollView vscroll, int initialVelocity )
  {
    // Starts a zero-velocity fling from the current offset.
    vscroll.startFling( 0 );
  }

  static void clearFadeTask( ScrollView vscroll, CountdownTimer aFadeTask )
  {
    // The next drag then creates a new ScrollbarHideTask.
    vscroll.fadeTask = null;
  }

  static void endScroll( ScrollView vscroll )
  {
    // Called by ScrollEndTask when its countdown ends, to clear the thumb.
    vscroll.stopHideTimer();
  }

}
