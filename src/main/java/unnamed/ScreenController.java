package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas that holds the stack of screens: it paints the one on top,
 * hands it the keys and pointer events, and tells screens when they are shown,
 * covered and shown again.
 */
public final class ScreenController extends Canvas {
    public Vector screens = new Vector();

    ScreenController() {
        // Full screen: the game draws its own title and soft key bar.
        setFullScreenMode(true);
    }

    public BaseScreen getCurrentScreen() {
        return screens.isEmpty() ? null : (BaseScreen) screens.lastElement();
    }

    public synchronized void showScreen(BaseScreen screen) {
        BaseScreen covered = getCurrentScreen();
        if (covered != null) {
            // The covered screen is disabled and told first, before the new one is pushed.
            covered.setEnabledAll(false);
            covered.onHidden();
        }
        screens.addElement(screen);
        // Laid out before onShown, so focus navigation finds fields with real positions.
        screen.invalidate();
        screen.onShown();
        screen.setEnabledAll(true);
    }

    /** Leaves the screen on top for the one under it, if there is one. */
    public synchronized void goBack() {
        // The bottom screen is never popped.
        if (screens.size() < 2) {
            return;
        }
        BaseScreen screen = getCurrentScreen();
        screen.setEnabledAll(false);
        screen.onHidden();
        screens.removeElement(screen);
        // The screen now on top is laid out again, since the display may have changed size while
        // it was covered.
        BaseScreen under = getCurrentScreen();
        under.invalidate();
        under.onResumed();
        under.setEnabledAll(true);
    }

    /** Leaves the given screen, and any above it, for the one under it. */
    public void returnTo(BaseScreen screen) {
        // Each goBack locks on its own, so other threads may run between the steps.
        while (screens.contains(screen)) {
            goBack();
        }
    }

    public void pause() {
        BaseScreen screen = getCurrentScreen();
        if (screen != null) {
            screen.closeScreen();
        }
    }

    /**
     * Synchronized with showScreen, goBack and invalidate, so a paint never meets a stack or
     * layout in the middle of a change.
     */
    protected synchronized void paint(Graphics g) {
        BaseScreen screen = getCurrentScreen();
        if (screen != null) {
            screen.paintAll(g);
        }
    }

    protected void sizeChanged(int w, int h) {
        BaseScreen screen = getCurrentScreen();
        if (screen != null) {
            screen.invalidate();
        }
    }

    protected void keyPressed(int keyCode) {
        int action = 0;
        try {
            // getGameAction throws for a key code the device does not know; action stays 0 then,
            // and post ignores it.
            action = getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            // not a key the device maps to a game action
        }
        BaseScreen screen = getCurrentScreen();
        if (screen != null) {
            screen.post(new MapUtils(1, keyCode, action));
            // The canvas is repainted after every key, whether the screen used it or not.
            repaint();
        }
    }

    protected void pointerPressed(int x, int y) {
        dispatchPointer(0, x, y);
    }

    protected void pointerDragged(int x, int y) {
        dispatchPointer(1, x, y);
    }

    protected void pointerReleased(int x, int y) {
        dispatchPointer(2, x, y);
    }

    private void dispatchPointer(int type, int x, int y) {
        BaseScreen screen = getCurrentScreen();
        if (screen != null) {
            // Coordinates are the canvas's, the same absolute ones Field.getX and getY give.
            screen.dispatchPointer(new PointerEvent(type, x, y));
            repaint();
        }
    }
}
