/*
 * Checks what starting the MIDlet shows and how it ends, and exercises the GIF decoder and the
 * horizontal layout manager on their own. Each test calls Device.start first, which the decoder
 * and layout tests need for the display even though they build their objects directly. The layout
 * test adds two fixed-size views to a row, sets the row as a screen's content, then reads the
 * sizes and positions that layout gave.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.norvotra.number.MainMidlet;
import com.norvotra.number.MenuScreen;

public class StartTest {

    @Test
    public void startShowsTheMainMenuAndExitEndsTheMidlet() {
        Device.start();
        MenuScreen menu = (MenuScreen) Device.screen();
        // The title image is the second child of the menu's composite title.
        ImageItem title = (ImageItem) ((CompositeItem) menu.title).getChild(1);
        assertEquals(200, title.image.getWidth());
        assertEquals(46, title.image.getHeight());
        for (String item : new String[] {"NEW GAME", "HIGH SCORE", "HELP & About", "EXIT"}) {
            assertNotNull(item, Device.find(menu, item));
        }
        // The menu's layout and footer are one object, placed one bar height above y 320.
        assertSame(menu.layout, menu.footer);
        assertEquals(320 - GameDim.barHeight, menu.layout.getY());
        Device.paint();

        Device.choose("EXIT");
        // After EXIT the emulator's current MIDlet is no longer this one.
        assertNotSame(MainMidlet.instance, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void gifDecoderReadsEachFrameWithItsDelay() {
        Device.start();
        GifDecoder decoder = new GifDecoder();
        DataInputStream gif = new DataInputStream(getClass().getResourceAsStream("/two-frames.gif"));
        assertEquals(GifDecoder.STATUS_OK, decoder.read(gif));
        assertEquals(2, decoder.getFrameCount());
        // setFrameDelay returns the delay of the frame at the given index: 100 for the first, 200
        // for the second.
        assertEquals(100, decoder.setFrameDelay(0));
        assertEquals(200, decoder.setFrameDelay(1));
        int[] pixel = new int[1];
        Image second = decoder.getFrame(1);
        second.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        // Reads the top-left pixel of the second frame, alpha masked off.
        assertEquals(0x0000FF, pixel[0] & 0xFFFFFF);
    }

    @Test
    public void horizontalManagerLaysFieldsSideBySideCentredVertically() {
        Device.start();
        HorizontalManager row = new HorizontalManager();
        SizedView small = new SizedView(10);
        SizedView large = new SizedView(30);
        row.addChild(small);
        row.addChild(large);
        new BaseScreen().setContent(row);
        // The row's width is the sum 10 + 30 = 40 and its height the taller child, 30.
        assertEquals(40, row.getWidth());
        assertEquals(30, row.getHeight());
        assertEquals(10, large.position.x);
        // The large view starts where the small one ends, at x 10; the small one is centred in the
        // 30-pixel row, (30 - 10) / 2 = 10.
        assertEquals(10, small.position.y);
    }
}
