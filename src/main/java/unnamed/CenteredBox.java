/*
 * Takes all the space it is given, lays out its one child in that space and centers it. For
 * example, at 240x300 a 200x100 child lands at (20, 100).
 */
package unnamed;

public final class CenteredBox extends CompositeItem {
    public CenteredBox(Field child) {
        this.addChild(child);
    }

    protected final void layoutContent(int width, int height) {
        this.setSize(width, height);
        Field child = this.getChild(0);
        this.layoutChild(child, width, height);
        int x = (this.getWidth() - child.getWidth()) / 2;
        int y = (this.getHeight() - child.getHeight()) / 2;
        CompositeItem.placeChild(child, x, y);
    }
}
