package unnamed;

/**
 * A rectangle: x, y, width and height.
 */
public final class Rect {
    public int x;
    public int y;
    public int width;
    public int height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The part this rectangle shares with the other one; empty when they don't meet. */
    public Rect getIntersection(Rect r) {
        int left = Math.max(x, r.x);
        int top = Math.max(y, r.y);
        int right = Math.min(x + width, r.x + r.width);
        int bottom = Math.min(y + height, r.y + r.height);
        // Width and height never go below 0. Example: (0,0,10,10) with (5,5,10,10) gives
        // (5,5,5,5).
        return new Rect(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
    }
}
