/*
 * Vertical menu of text items in a scroll view, capped at maxHeight and centered in its width.
 * setItems rebuilds the entries, with optional spacers between them. Choosing an entry reaches the
 * listener through notifyListener, as the entry's text.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class OptionMenu extends CompositeItem {
    public static final Font ITEM_FONT;
    /**
     * Upper bound on the menu's laid-out height.
     */
    public int maxHeight;
    public ItemList list;
    public MenuItem[] items;
    /**
     * Pixel gap inserted between entries; 0 adds no spacers.
     */
    public int spacing;
    public CommandListener2 listener;

    public OptionMenu(int maxHeight, int spacing, CommandListener2 listener) {
        this.list = new ItemList();
        this.maxHeight = maxHeight;
        this.listener = listener;
        ScrollView scrollView = new ScrollView(this.list);
        this.addChild(scrollView);
        this.spacing = spacing;
    }

    public OptionMenu(int maxHeight, CommandListener2 listener) {
        this(maxHeight, 0, listener);
    }

    public final OptionMenu setItems(String[] items) {
        this.list.clearChildren();
        if (items != null && items.length > 0) {
            this.items = new MenuItem[items.length];

            for(int i = 0; i < items.length; ++i) {
                this.items[i] = new MenuItem(this, items[i]);
                this.list.addChild(this.items[i]);
                // Spacers go only between entries, so three items with spacing 4 give five
                // children.
                if (i != items.length - 1 && this.spacing != 0) {
                    this.list.addChild(new SizedView(this.spacing));
                }
            }

            // Moves focus to the first entry unless the menu already has focus.
            if (!this.hasFocus()) {
                this.items[0].focus();
            }
        }

        this.invalidate();
        return this;
    }

    protected final void layoutContent(int width, int height) {
        if (this.getChildCount() > 0) {
            // Caps the height at maxHeight, then shrinks it to the scroll view's height so the
            // menu is no taller than its content.
            height = Math.min(height, this.maxHeight);
            Field child;
            if ((child = this.getChild(0)) != null) {
                this.layoutChild(child, width, height);
                height = Math.min(height, child.getHeight());
                int x = (width - child.getWidth()) / 2;
                int y = (height - child.getHeight()) / 2;
                CompositeItem.placeChild(child, x, y);
                this.setSize(width, height);
            }
        }

    }

    static void notifyListener(OptionMenu menu, MenuItem menuItem) {
        // The listener receives the label itself, so callers match on the strings they passed to
        // setItems.
        menu.listener.onCommand(menuItem.getText());
    }

    static {
        ITEM_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
    }
}
