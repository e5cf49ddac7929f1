package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * What the game knows of the device: read from the full-screen canvas
 * and the platform's properties.
 */
public final class DeviceInfo {
    /**
     * Null until init runs; every getter below needs init first.
     */
    public static ScreenController controller;

    /** Shows the full-screen canvas that holds the game's screens. */
    public static void init(MIDlet midlet, boolean debug) {
        Log.debugEnabled = debug;
        controller = new ScreenController();
        Display.getDisplay(midlet).setCurrent(controller);
    }

    public static ScreenController getController() {
        return controller;
    }

    public static int getScreenWidth() {
        return controller.getWidth();
    }

    public static int getScreenHeight() {
        return controller.getHeight();
    }

    public static boolean isLandscape() {
        return getScreenWidth() > getScreenHeight();
    }

    /** Narrower than the 240 pixels the art is made for. */
    public static boolean isSmallScreen() {
        return Math.min(getScreenWidth(), getScreenHeight()) < 240;
    }

    /** Wider than the 240 pixels the art is made for. */
    public static boolean isLargeScreen() {
        return Math.min(getScreenWidth(), getScreenHeight()) > 240;
    }

    /** A touch screen larger than the 240 pixels the art is made for. */
    public static boolean isFullScreenDevice() {
        return isTouchDevice() && isLargeScreen();
    }

    public static boolean isTabletDevice() {
        // Tablet: shorter side of 600 pixels or more.
        return Math.min(getScreenWidth(), getScreenHeight()) >= 600;
    }

    /** Not a phone: no MIDP platform names itself. */
    public static boolean isDesktopDevice() {
        // MIDP devices set microedition.platform; a desktop JVM leaves it unset.
        return System.getProperty("microedition.platform") == null;
    }

    public static boolean isTouchDevice() {
        return controller.hasPointerEvents();
    }

    /** Keys move a highlight; on a touch screen nothing needs to show where they are. */
    public static boolean hasSelectionHighlight() {
        return !isTouchDevice();
    }

    /** The platform offers the Mobile Media API. */
    public static boolean isSdkReady() {
        // microedition.media.version is set only where the Mobile Media API is present.
        return System.getProperty("microedition.media.version") != null;
    }
}
