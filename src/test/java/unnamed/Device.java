package unnamed;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the game as org.microemu.app.Headless does: MicroEmulator's device at 240x320,
 * an in-memory record store, and MainMidlet on the tests' class loader. Each test class
 * runs in a JVM of its own (see pom.xml), so runs don't see each other's saves.
 */
final class Device {

    /** Starts the game once, then returns to the main menu with no saved game. */
    static synchronized ScreenController start() {
        // The controller is static, so the emulator starts only once per JVM.
        if (DeviceInfo.getController() == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
                    "com.norvotra.number.MainMidlet"});
        }
        ScreenController controller = DeviceInfo.getController();
        // The save is cleared first so the menu offers no RESUME.
        RecordStoreUtil.writeRecord(RecordStoreUtil.saveName, null);
        // Holds the lock that paint takes, so the pops are not drawn partway.
        synchronized (controller) {
            // Pops down to the bottom screen, the main menu.
            while (controller.screens.size() > 1) {
                controller.goBack();
            }
            // the menu, shown again, offers no RESUME
            controller.getCurrentScreen().setEnabledAll(true);
        }
        return controller;
    }

    /** NEW GAME from the main menu: the game screen it opens. */
    static GameOverScreen2 newGame() {
        start();
        choose("NEW GAME");
        // Assumes NEW GAME put a game screen on top.
        return (GameOverScreen2) screen();
    }

    static BaseScreen screen() {
        return DeviceInfo.getController().getCurrentScreen();
    }

    /** A key press, given as its game action (Canvas.UP, ...). */
    static void press(int gameAction) {
        DeviceInfo.getController().keyPressed(DeviceInfo.getController().getKeyCode(gameAction));
    }

    /** The left (-6) or right (-7) soft key. */
    static void softKey(int keyCode) {
        DeviceInfo.getController().keyPressed(keyCode);
    }

    static void tap(int x, int y) {
        DeviceInfo.getController().pointerPressed(x, y);
        DeviceInfo.getController().pointerReleased(x, y);
    }

    /** Taps the item showing this text on the current screen. */
    static void choose(String text) {
        Field item = find(screen(), text);
        if (item == null) {
            throw new AssertionError("no item " + text + " on " + screen());
        }
        // Taps the item's centre, with a press and a release, as a touch screen would.
        tap(item.getX() + item.getWidth() / 2, item.getY() + item.getHeight() / 2);
    }

    static BaseItem find(Field field, String text) {
        // Depth-first, children in order: the first item with exactly this text wins.
        if (field instanceof BaseItem && text.equals(((BaseItem) field).getText())) {
            return (BaseItem) field;
        }
        if (field instanceof CompositeItem) {
            CompositeItem composite = (CompositeItem) field;
            for (int i = 0; i < composite.getChildCount(); i++) {
                BaseItem found = find(composite.getChild(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Paints the current screen into a 240x320 image, as the device would. */
    static Image paint() {
        Image image = Image.createImage(240, 320);
        // Calls paint directly, outside the canvas's repaint cycle, so the image shows the state
        // at this moment.
        DeviceInfo.getController().paint(image.getGraphics());
        return image;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 checks 25 ms apart: about five seconds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
