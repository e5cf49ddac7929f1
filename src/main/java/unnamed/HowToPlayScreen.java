/*
 * Help screen that lists the gameplay tips as focusable, wrapped items in a scroll view. The first
 * instance builds its items from raw text, and its first paint stores each item's wrapped lines in
 * wrappedLines. Later instances build pre-wrapped items from that cache instead. Back returns
 * through returnTo.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class HowToPlayScreen extends BaseScreen {
    public static String hintNumbers = "Only the one and two numbers are available at " + " the beginning, " + "everytime you combine 3 or more same numbers you create next number.";
    public static String hintBalls = "The available type of balls are represented on " + "the left side, you can see the progression of the type of balls " + "and the order in which you need to combine them.";
    public static String hintKeys = "Use Left & Right key to move them horizontally, " + "press Up to swap their position, press Down to to drop them here.";
    public static String hintTouch = "Use Left & Right touch to move them horizontally, " + "touch the balls to swap their position, touch below the red line to drop them here.";
    /**
     * Six tips; the last one is chosen once, at class load, by whether the device is
     * touch-capable.
     */
    public static String[] helpLines = new String[]{"Combine three or more same number to create next number, and earn points.", "Unlocking new number will earn you more points, but the game will become harder.", "If one number crosses the red line, you lose.", hintNumbers, hintBalls, (DeviceInfo.isTouchDevice() ? hintTouch : hintKeys)};
    // Wrapped lines of each help item, captured on first paint and reused by later instances
    public static Vector wrappedLines;
    public ItemList itemList = new ItemList();

    public HowToPlayScreen() {
        super.setFooter(new SoftKeyButton("BACK", ""));
        super.setTitle(new TitleLabel("How to Play"));

        for(int i = 0; i < helpLines.length; ++i) {
            BaseItem item;
            // The cache must hold one entry per tip in the same order, because elementAt(i)
            // indexes it by tip position.
            if (wrappedLines != null) {
                Vector lines = (Vector)wrappedLines.elementAt(i);
                item = new UnderlinedVectorItem2(this, lines);
            } else {
                item = new UnderlinedTextItem2(this, helpLines[i]);
            }

            item.setFocusable(true);
            item.setWrap(true);
            // On devices with a selection highlight, every item is highlighted.
            if (DeviceInfo.hasSelectionHighlight()) {
                item.setHighlighted(true);
            }

            this.itemList.addChild(item);
        }

        ScrollView scrollView = new ScrollView(this.itemList);
        super.setContent(scrollView);
    }

    protected final boolean onBackPressed() {
        DeviceInfo.getController().returnTo(this);
        return true;
    }

    protected final void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
    }

    public final void paint(Graphics g) {
        // Filled only while wrappedLines is null, from whatever lines the items hold at this first
        // paint.
        if (wrappedLines == null) {
            wrappedLines = new Vector();

            for(int i = 0; i < this.itemList.getChildCount(); ++i) {
                BaseItem item = (BaseItem)this.itemList.getChild(i);
                Vector lines = item.getLines();
                wrappedLines.addElement(lines);
            }
        }

        // The background and the white box are drawn first so that the list paints over them.
        UiUtils.fillBackground(g, this.getWidth(), this.getHeight());
        UiUtils.drawNineSliceImage("white_box.png", g, this.getX(), this.getY(), this.getWidth(), this.getHeight(), 200, 200);
        super.paint(g);
    }
}
