/*
 * Stacks its children in one column, each offered the list's full width and height, then placed
 * across by its anchor; the list's height becomes the sum of its children's heights.
 */
package unnamed;

/**
 * Stacks its children top to bottom, each placed across by its anchor.
 */
public class ItemList extends CompositeItem {

    protected void layoutContent(int width, int height) {
        int y = 0;
        for (int i = 0; i < getChildCount(); i++) {
            Field child = getChild(i);
            layoutChild(child, width, height);
            int x = 0;
            if (child.anchor == BaseItem.ALIGN_CENTER) {
                // Width 240 with a child 100 wide gives x = 70; any anchor other than center or
                // right stays at x = 0.
                x = (width - child.getWidth()) / 2;
            } else if (child.anchor == BaseItem.ALIGN_RIGHT) {
                x = width - child.getWidth();
            }
            placeChild(child, x, y);
            y += child.getHeight();
        }
        setSize(width, y);
    }
}
