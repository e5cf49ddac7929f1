package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The base of everything drawn: a rectangle placed in its parent, laid out,
 * painted and offered the keys and pointer events of its screen.
 */
public abstract class Field {

    /** x, y relative to the parent; width and height */
    public Rect position = new Rect(0, 0, 0, 0);
    public boolean focusable;
    public boolean highlighted;
    public int drawStyle;
    public int anchor = BaseItem.ALIGN_CENTER;
    public Painter background;

    private CompositeItem parent;
    int index = -1;

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean isFocusable() {
        return focusable;
    }

    /** Whether the field stands on a screen. */
    public boolean isVisible() {
        return getScreen() != null;
    }

    public void setSize(int width, int height) {
        // onSizeChanged runs only when the size really changes.
        if (width != position.width || height != position.height) {
            position.width = width;
            position.height = height;
            onSizeChanged(width, height);
        }
    }

    public int getWidth() {
        return position.width;
    }

    public int getHeight() {
        return position.height;
    }

    /** Absolute screen x: the parent's plus its own. */
    public int getX() {
        // Walks up the parents, so the cost grows with depth.
        return parent == null ? position.x : parent.getX() + position.x;
    }

    /** Absolute screen y: the parent's plus its own. */
    public int getY() {
        return parent == null ? position.y : parent.getY() + position.y;
    }

    public boolean contains(int x, int y) {
        int left = getX();
        int top = getY();
        // Right and bottom edges are exclusive: x equal to left + width is outside.
        return x >= left && x < left + getWidth() && y >= top && y < top + getHeight();
    }

    public CompositeItem getParent() {
        return parent;
    }

    public void setParent(CompositeItem parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    /** The screen this field stands on, or null. */
    public BaseScreen getScreen() {
        if (this instanceof BaseScreen) {
            return (BaseScreen) this;
        }
        // A field with no parent and not itself a screen stands on no screen.
        return parent == null ? null : parent.getScreen();
    }

    protected void invalidate() {
        if (parent != null) {
            parent.invalidate();
        }
    }

    /** Repaints the screen this field stands on. */
    public void refresh() {
        // Repaints the whole canvas, and only for fields on a screen.
        if (getScreen() != null && DeviceInfo.getController() != null) {
            DeviceInfo.getController().repaint();
        }
    }

    protected abstract void layoutChildren(int width, int height);

    protected void onSizeChanged(int width, int height) {
    }

    /** Painted by the parent: ScrollView clips here. */
    void paintClipped(Graphics g) {
        paintAll(g);
    }

    void paintAll(Graphics g) {
        // Order: background, content, focus highlight, then overlay, so the overlay is drawn above
        // the highlight.
        paintBackground(g);
        paint(g);
        if (isFocused()) {
            paintFocus(g);
        }
        paintOverlay(g);
    }

    protected void paint(Graphics g) {
        paintContent(g);
    }

    public void setBackground(Painter background) {
        this.background = background;
    }

    protected void paintBackground(Graphics g) {
        if (background != null) {
            background.paint(g, getX(), getY(), getWidth(), getHeight());
        }
    }

    protected abstract void paintContent(Graphics g);

    /** Draws the selection highlight of a highlighted field (drawStyle 2: rounded). */
    protected void paintFocus(Graphics g) {
        if (highlighted) {
            int arc = drawStyle == 2 ? 10 : 0;
            // One is taken off because drawRoundRect covers width + 1 and height + 1 pixels.
            g.drawRoundRect(getX(), getY(), getWidth() - 1, getHeight() - 1, arc, arc);
        }
    }

    protected void paintOverlay(Graphics g) {
    }

    /** Gives this field the focus of its screen. */
    public void focus() {
        if (getScreen() != null) {
            // Every parent up the chain attaches its child with focus, so the whole path from the
            // screen down is focused. Off-screen fields are ignored.
            for (Field f = this; f.parent != null; f = f.parent) {
                f.parent.attachChild(f, true);
            }
        }
    }

    protected boolean isFocused() {
        BaseScreen screen = getScreen();
        return screen != null && screen.getFocusedField() == this;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setDrawStyle(int drawStyle) {
        this.drawStyle = drawStyle;
    }

    /** Places the field across its ItemList: BaseItem.ALIGN_LEFT, ALIGN_RIGHT or ALIGN_CENTER. */
    public Field setAnchor(int anchor) {
        this.anchor = anchor;
        return this;
    }

    public void setCentered(boolean centered) {
        setAnchor(centered ? BaseItem.ALIGN_CENTER : BaseItem.ALIGN_LEFT);
    }

    boolean dispatchPointer(PointerEvent e) {
        return handlePointer(e);
    }

    boolean handlePointer(PointerEvent e) {
        // Type 0 is a press; ScreenController sends 1 for a drag and 2 for a release.
        if (e.getType() == 0) {
            onTouch();
        }
        return onEvent(e);
    }

    protected boolean onEvent(PointerEvent e) {
        return false;
    }

    /** A pointer press on the field. */
    protected void onTouch() {
    }

    protected boolean onSelect() {
        return false;
    }

    /** Arrow keys: dx or dy is -1 or 1; returns whether the key was used. */
    protected boolean handleScrollKey(int dx, int dy) {
        return false;
    }

    protected void onShown() {
    }

    protected void onHidden() {
    }

    protected void onResumed() {
    }

    protected void onFocusChanged(boolean focused) {
    }

    protected void resetMenu() {
    }

    protected void onDeactivated() {
    }
}
