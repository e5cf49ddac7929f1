/*
 * Exercises the UI toolkit through the emulated device: menu focus and soft keys, rebuilding the
 * menu on Back, scrolling and hit-testing of the help screen's ScrollView, focus search, an
 * Animator and nine-slice painting. openHowToPlay waits until the fling that opening starts has
 * ended, since that fling writes the scroll offset when it stops and would overwrite what a test
 * sets. titleBar copies the top bar's pixels from a painted frame so two paints can be compared.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import com.norvotra.number.MenuScreen;

public class ToolkitTest {

    private static String focused() {
        // Reads the text of whichever field has focus, which must be a BaseItem.
        return ((BaseItem) Device.screen().getFocusedField()).getText();
    }

    private static HowToPlayScreen openHowToPlay() throws InterruptedException {
        Device.start();
        Device.choose("HELP & About");
        Device.choose("HELP");
        HowToPlayScreen help = (HowToPlayScreen) Device.screen();
        // the fling that opening starts writes its scroll when it ends
        ScrollView view = (ScrollView) help.itemList.getParent();
        Device.waitFor(() -> view.scrollAnimator == null);
        return help;
    }

    /** The title bar's pixels: nothing of the scrolled help may show there. */
    private static int[] titleBar(Image image) {
        // One int per pixel for a band 240 pixels wide and one bar high, read with a scan length
        // of 240.
        int[] pixels = new int[240 * GameDim.barHeight];
        image.getRGB(pixels, 0, 240, 0, 0, 240, GameDim.barHeight);
        return pixels;
    }

    @Test
    public void menuMovesItsHighlightAndOpensItemsByFireOrTap() {
        Device.start();
        MenuScreen menu = (MenuScreen) Device.screen();
        assertEquals("NEW GAME", focused());
        // DOWN moves focus one item and FIRE opens the focused item.
        Device.press(Canvas.DOWN);
        assertEquals("HIGH SCORE", focused());
        Device.press(Canvas.FIRE);
        assertTrue(Device.screen() instanceof HighScoreScreen);
        Device.paint();

        Device.softKey(-6);
        assertSame(menu, Device.screen());
        Device.choose("HELP & About");
        assertTrue(Device.screen() instanceof HelpScreen);
    }

    @Test
    public void backReturnsToTheMenuWhichIsRebuilt() throws IOException {
        Device.start();
        Device.choose("HIGH SCORE");
        // a game saved while the menu was covered
        ByteArrayOutputStream save = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(save);
        out.writeInt(40);
        out.writeByte(2);
        out.writeInt(203);
        out.writeInt(261);
        out.write(new byte[63]);
        RecordStoreUtil.writeRecord(RecordStoreUtil.saveName, save.toByteArray());

        Device.softKey(-6);
        // Back builds the menu again, so it now finds the save and offers RESUME.
        assertTrue(Device.screen() instanceof MenuScreen);
        assertNotNull(Device.find(Device.screen(), "RESUME"));
    }

    @Test
    public void howToPlayScrollsByKeysAndDragClippedToItsFrame() throws InterruptedException {
        HowToPlayScreen help = openHowToPlay();
        ScrollView view = (ScrollView) help.itemList.getParent();
        assertTrue(view.isScrollable());
        // The title bar is captured before scrolling to compare with after.
        int[] titleAtTop = titleBar(Device.paint());

        // One DOWN per help item is enough to reach the end of the list.
        for (int i = 0; i < help.itemList.getChildCount(); i++) {
            Device.press(Canvas.DOWN);
        }
        Field last = help.itemList.getChild(help.itemList.getChildCount() - 1);
        // Subtracting the offset from the view's y gives the top of the frame that the drag points
        // and bottom check use.
        int frameTop = view.getY() - view.scrollOffset;
        assertTrue(view.scrollOffset < 0);
        // Scrolled to the end, the last item's bottom lines up with the frame's bottom.
        assertEquals(frameTop + view.getHeight(), last.getY() + last.getHeight());
        // The title bar is unchanged, so scrolled content is clipped to the frame.
        assertArrayEquals(titleAtTop, titleBar(Device.paint()));

        int scrolled = view.scrollOffset;
        DeviceInfo.getController().pointerPressed(120, frameTop + 20);
        DeviceInfo.getController().pointerDragged(120, frameTop + 120);
        // Dragging 100 pixels down moves the offset by the same 100.
        assertEquals(scrolled + 100, view.scrollOffset);
        DeviceInfo.getController().pointerReleased(120, frameTop + 120);
    }

    @Test
    public void focusStaysOnTheLastItemPastTheEnd() {
        Device.start();
        // Four DOWN presses from NEW GAME: three reach EXIT and the fourth leaves it there.
        for (int i = 0; i < 4; i++) {
            Device.press(Canvas.DOWN);
        }
        assertEquals("EXIT", focused());
        Device.press(Canvas.UP);
        assertEquals("HELP & About", focused());
    }

    @Test
    public void softKeysGoBackOrSwitchSoundOnlyWhereAScreenDoes() {
        MenuScreen menu = (MenuScreen) Device.start().getCurrentScreen();
        boolean sound = GameSettings.isSoundOn();
        // On the menu neither soft key changes the screen or the sound setting.
        Device.softKey(-6);
        Device.softKey(-7);
        assertSame(menu, Device.screen());
        assertEquals(sound, GameSettings.isSoundOn());

        Device.choose("HIGH SCORE");
        // On High Score the right soft key does nothing, while the left one goes back.
        Device.softKey(-7);
        assertTrue(Device.screen() instanceof HighScoreScreen);
        Device.softKey(-6);
        assertSame(menu, Device.screen());
    }

    @Test
    public void scrollViewHitsItsFrameWhileItsContentMoves() throws InterruptedException {
        HowToPlayScreen help = openHowToPlay();
        ScrollView view = (ScrollView) help.itemList.getParent();
        int frameTop = view.getY();
        int firstTop = help.itemList.getChild(0).getY();
        // Moving the offset shifts the content's y by the same amount.
        view.scrollOffset = -50;
        assertEquals(firstTop - 50, help.itemList.getChild(0).getY());
        // Hit-testing follows the fixed frame, not the moved content: just inside the top is in,
        // just above is out, and the bottom edge is excluded.
        assertTrue(view.contains(120, frameTop + 1));
        assertFalse(view.contains(120, frameTop - 1));
        assertFalse(view.contains(120, frameTop + view.getHeight()));
    }

    @Test
    public void upKeyScrollsBackOneLineButNotPastTheTop() {
        Device.start();
        BaseItem text = new BaseItem(HowToPlayScreen.helpLines[0]);
        text.setFocusable(true);
        ScrollView view = new ScrollView(text);
        new BaseScreen().setContent(view);
        text.focus();
        // Starting 5 pixels down, an upward scroll of one line would pass the top; the offset
        // stops at 0 and the call reports the key handled.
        view.scrollOffset = -5;
        assertTrue(view.handleScrollKey(0, -1));
        assertEquals(0, view.scrollOffset);
    }

    @Test
    public void findFocusableLooksPastACompositeWithNothingToFocus() {
        Device.start();
        ItemList list = new ItemList();
        list.addChild(new ItemList());
        BaseItem item = new BaseItem("x");
        item.setFocusable(true);
        list.addChild(item);
        new BaseScreen().setContent(list);
        // The empty inner list has nothing to focus, so the search goes on to the item after it.
        assertSame(item, list.findFocusable());
    }

    @Test
    public void aSlowBounceBackIntoRangeEndsAtTheLimit() throws InterruptedException {
        final int[] last = {-1};
        Animator animator = new Animator(10, 0, 0, 5, 300, 1000, true) {
            // Only the value reported with stopped set is kept, and that final value must be 5.
            protected void onValue(int value, boolean stopped) {
                if (stopped) {
                    last[0] = value;
                }
            }
        };
        // As a daemon with a 3-second join, a run that never stops fails the check instead of
        // holding the test.
        animator.setDaemon(true);
        animator.start();
        animator.join(3000);
        assertEquals(5, last[0]);
    }

    @Test
    public void nineSliceArtPaintsAnAreaNoWiderThanItsEdge() throws InterruptedException {
        Device.start();
        Image image = Image.createImage(4, 4);
        // Painting a 4 by 4 area runs on its own thread so that, if it never returns, the isAlive
        // check fails after 3 seconds instead of the test hanging.
        Thread paint = new Thread(() -> UiUtils.drawNineSliceImage("white_box.png", image.getGraphics(), 0, 0, 4, 4, 200, 200));
        paint.setDaemon(true);
        paint.start();
        paint.join(3000);
        assertFalse(paint.isAlive());
    }
}
