/*
 * Walks the menus, help, about, pause, high score and saved-game screens through the Device
 * helpers, checking which screen is current and what text it shows. pause presses the left soft
 * key to open the pause menu, then picks a command by its text. game() casts the current screen to
 * the game screen, so it may be called only while a game shows. savedBestScore reads the settings
 * record as a boolean followed by an int, the order GameSettings stores the sound flag and best
 * score in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.app.ui.Message;

import com.norvotra.number.AppConfig;
import com.norvotra.number.MenuScreen;

public class ScreensTest {

    private static Game game() {
        return ((GameOverScreen2) Device.screen()).boardView.getModel().getGame();
    }

    private static void pause(String command) {
        Device.softKey(-6);
        Device.choose(command);
    }

    /** The best score in the settings record, which the next start reads. */
    private static int savedBestScore() throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(
                RecordStoreUtil.readRecord(GameSettings.settingsKey)));
        // Skips the sound flag that opens the record before the best score.
        in.readBoolean();
        return in.readInt();
    }

    @Test
    public void helpShowsEveryLineWrappedAndAboutShowsTheMaker() {
        Device.start();
        Device.choose("HELP & About");
        HelpScreen helpAndAbout = (HelpScreen) Device.screen();
        Device.choose("HELP");
        HowToPlayScreen help = (HowToPlayScreen) Device.screen();
        Device.paint();
        // The help list holds exactly one item per help line.
        assertEquals(HowToPlayScreen.helpLines.length, help.itemList.getChildCount());
        for (int i = 0; i < help.itemList.getChildCount(); i++) {
            BaseItem item = (BaseItem) help.itemList.getChild(i);
            // Each help line is long enough to wrap onto more than one line.
            assertTrue(item.getLines().size() > 1);
            StringBuffer text = new StringBuffer();
            for (int j = 0; j < item.getLines().size(); j++) {
                String line = (String) item.getLines().elementAt(j);
                // Lines are trimmed only for the width check, since a wrap may leave a space at an
                // end; the untrimmed lines joined must give back the help line exactly.
                assertTrue(item.font.stringWidth(line.trim()) <= item.getWidth() - 2 * item.paddingX);
                text.append(line);
            }
            assertEquals(HowToPlayScreen.helpLines[i], text.toString());
        }
        assertTrue(((ScrollView) help.itemList.getParent()).isScrollable());

        // Back returns to the very HelpScreen that was left, not a new one.
        Device.softKey(-6);
        assertSame(helpAndAbout, Device.screen());
        Device.choose("ABOUT");
        assertTrue(Device.screen() instanceof AboutScreen);
        assertNotNull(Device.find(Device.screen(), AppConfig.gameTitle));
        assertNotNull(Device.find(Device.screen(), "by " + AppConfig.appName));
    }

    @Test
    public void pauseMenuResumesSavesResetsAndLeaves() throws InterruptedException {
        GameOverScreen2 screen = Device.newGame();
        Game game = game();
        // Score, level and two corner tiles are set so the save and resume can be checked against
        // known values.
        game.setScore(120);
        game.setLevel(3);
        game.getBoard().cellAt(8, 0).getTile().value = 2;
        game.getBoard().cellAt(8, 6).getTile().value = 15;

        pause("Resume");
        assertSame(screen, Device.screen());
        pause("Save");
        assertTrue(Device.screen() instanceof MenuScreen);
        Device.choose("RESUME");
        Game resumed = game();
        assertEquals(120, resumed.getScore());
        assertEquals(3, resumed.getLevel());
        // Rows 2 to 8 across all 7 columns are compared, tile by tile, between the saved and the
        // resumed game.
        for (int row = 2; row < 9; row++) {
            for (int col = 0; col < 7; col++) {
                assertEquals(game.getBoard().cellAt(row, col).getTile().value,
                        resumed.getBoard().cellAt(row, col).getTile().value);
            }
        }

        pause("Reset");
        // Reset gives a new game starting at score 0, and the controller's screen list still holds
        // two entries.
        assertNotSame(resumed, game());
        assertEquals(0, game().getScore());
        assertEquals(2, DeviceInfo.getController().screens.size());

        final StringBuffer shown = new StringBuffer();
        // Collects the text of every emulator message, so the wait below passes once More Games
        // has shown its message.
        Message.addListener((level, title, text, thrown) -> shown.append(text));
        pause("More Games");
        Device.waitFor(() -> shown.toString().indexOf("store.ovi.com") != -1);
        Device.choose("Main Menu");
        assertTrue(Device.screen() instanceof MenuScreen);
        // After Main Menu the menu offers no RESUME entry.
        assertNull(Device.find(Device.screen(), "RESUME"));
    }

    /** The only test here that submits a score: a fresh install's best is 0. */
    @Test
    public void highScoreShowsZeroThenTheBestOfAFinishedGame() throws Exception {
        // The menu is kept so later Back presses can be checked to return to the same instance.
        MenuScreen menu = (MenuScreen) Device.start().getCurrentScreen();
        Device.choose("HIGH SCORE");
        assertTrue(Device.screen() instanceof HighScoreScreen);
        assertEquals(0, GameSettings.getBestScore());
        Device.paint();
        Device.softKey(-6);
        assertSame(menu, Device.screen());

        Device.choose("NEW GAME");
        GameOverScreen2 screen = (GameOverScreen2) Device.screen();
        Game game = game();
        game.setScore(70);
        for (int row = 2; row < 9; row++) {
            // Column 3 from row 2 to 8 alternates 5 and 6 with no three equal tiles touching, and
            // the 9 placed at (1,3) fills the top, so the drop ends the game.
            game.getBoard().cellAt(row, 3).getTile().value = 5 + row % 2;
        }
        game.getBoard().cellAt(1, 3).getTile().value = 9;
        Device.press(Canvas.DOWN);
        Device.waitFor(() -> screen.overlay != null);
        Device.waitFor(() -> Device.screen() instanceof GameOverScreen);
        assertNotNull(Device.find(Device.screen(), "Score: 70"));
        assertNotNull(Device.find(Device.screen(), "New best score!"));
        // The best score of 70 is written to the settings record, not only held in memory.
        assertEquals(70, savedBestScore());

        Device.softKey(-6);
        assertSame(menu, Device.screen());
        Device.choose("HIGH SCORE");
        assertEquals(70, GameSettings.getBestScore());
    }

    @Test
    public void aMissingOrShortSaveOffersNoResume() {
        Device.start();
        // With no save record there is nothing to load.
        assertNull(MapUtils.loadSavedMap());
        // A 10-byte record is too short for a saved game, so loading returns null as well.
        RecordStoreUtil.writeRecord(RecordStoreUtil.saveName, new byte[10]);
        assertNull(MapUtils.loadSavedMap());
        Device.choose("HIGH SCORE");
        // Returning from High Score rebuilds the menu, which still shows no RESUME.
        Device.softKey(-6);
        assertNull(Device.find(Device.screen(), "RESUME"));
    }
}
