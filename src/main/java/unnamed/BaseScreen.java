package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A screen: title on top, footer at the bottom, content between.
 * It takes the keys that the controller posts.
 */
public class BaseScreen extends CompositeItem {
    public Field title;
    public Field footer;

    public void setTitle(Field title) {
        this.title = title;
        addChild(title);
    }

    public void setContent(Field content) {
        addChild(content);
    }

    public void setFooter(Field footer) {
        this.footer = footer;
        addChild(footer);
    }

    /**
     * Title first, so its height is known; the footer is pinned to the bottom; every other child
     * gets the space between. Example: height 320, title 30, footer 32: content at y 30, 258 high.
     */
    protected void layoutContent(int width, int height) {
        setSize(width, height);
        int top = 0;
        int bottom = height;
        if (title != null) {
            // The title may size itself against the full height, but its width is then forced to
            // the screen's.
            layoutChild(title, width, height);
            title.setSize(width, title.getHeight());
            top = title.getHeight();
        }
        if (footer != null) {
            // The footer is offered one bar's height, a tenth of the screen.
            layoutChild(footer, width, GameDim.barHeight);
            bottom = height - footer.getHeight();
            placeChild(footer, 0, bottom);
        }
        for (int i = 0; i < getChildCount(); i++) {
            Field child = getChild(i);
            if (child != title && child != footer) {
                layoutChild(child, width, bottom - top);
                placeChild(child, 0, top);
            }
        }
    }

    /** Lays the screen out again and repaints it; never while the controller paints. */
    protected void invalidate() {
        // ScreenController.paint is synchronized on the same controller, so a frame never sees a
        // half-done layout.
        synchronized (DeviceInfo.getController()) {
            layoutChildren(DeviceInfo.getScreenWidth(), DeviceInfo.getScreenHeight());
        }
        // Outside the lock: repaint only asks for a paint later.
        refresh();
    }

    protected void onShown() {
        super.onShown();
        if (!hasFocus()) {
            // Gives the focus to the first focusable field when the screen opens with none.
            navigate(1, 0);
        }
    }

    protected void paintBackground(Graphics g) {
        UiUtils.fillBackground(g, getWidth(), getHeight());
    }

    /** Takes a key: the soft keys, FIRE for the focused field, the arrows for it and its parents. */
    public void post(MapUtils event) {
        int action = event.getAction();
        // The left soft key's action, as post's javadoc names it.
        if (action == 100001) {
            onBackPressed();
        } else if (action == 100002) {
            toggleSound();
        } else if (action == Canvas.FIRE) {
            Field focused = getFocusedField();
            if (focused != null) {
                focused.onSelect();
            }
        } else {
            int dx = action == Canvas.LEFT ? -1 : action == Canvas.RIGHT ? 1 : 0;
            int dy = action == Canvas.UP ? -1 : action == Canvas.DOWN ? 1 : 0;
            if (dx != 0 || dy != 0) {
                Field f = getFocusedField();
                // Each field up the chain gets a turn until one uses the key; if none does, the
                // key is dropped.
                while (f != null && !f.handleScrollKey(dx, dy)) {
                    f = f.getParent();
                }
            }
        }
    }

    /** The left soft key: back to the screen under this one. */
    protected boolean onBackPressed() {
        DeviceInfo.getController().goBack();
        return true;
    }

    /** The right soft key. */
    protected boolean toggleSound() {
        // No sound switch here; screens with one override this.
        return false;
    }

    /** Called when the application is paused. */
    public void closeScreen() {
    }
}
