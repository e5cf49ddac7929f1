/*
 * Pause menu over a game. An OptionMenu of five commands sits centered below a spacer in a popup
 * and sends each chosen label back to onCommand. Save writes the game to the save record and
 * leaves. Resume goes back. Reset leaves and starts a fresh default game. Main Menu leaves. More
 * Games hands a web address to the platform.
 */
package unnamed;

import com.norvotra.number.MainMidlet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;

public final class PauseScreen extends BaseView implements CommandListener2 {
    public GameController controller;

    public PauseScreen(GameController controller) {
        this.controller = controller;
        String[] labels = new String[]{"Save", "Resume", "Reset", "Main Menu", "More Games"};
        PopupMenu menu = new PopupMenu(this);
        OptionMenu optionMenu = (new OptionMenu(DeviceInfo.getScreenHeight(), this)).setItems(labels);
        CenteredBox box = new CenteredBox(optionMenu);
        // The top spacer scales with the space above the footer. For example, screen 320 and bar
        // 40 give 34*280/132, truncated to 72.
        menu.addChild(new SizedView((int)(34.0 * (DeviceInfo.getScreenHeight() - GameDim.barHeight) / 132.0)));
        menu.addChild(box);
        this.setContent(menu);
        this.setFooter(new SizedView(GameDim.barHeight));
    }

    public final void onCommand(String command) {
        if (command.equals("Save")) {
            Game game = this.controller.getGame();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            try {
                // Save layout: score as an int, level as a byte, board width and height as ints,
                // then one byte per cell, row by row.
                DataOutputStream dos = new DataOutputStream(baos);
                dos.writeInt(game.getScore());
                dos.writeByte(game.getLevel());
                Board board = game.getBoard();
                dos.writeInt(board.getWidth());
                dos.writeInt(board.getHeight());

                for(int i = 0; i < board.getRows(); ++i) {
                    for(int j = 0; j < board.getCols(); ++j) {
                        dos.writeByte(board.cellAt(i, j).getTile().value);
                    }
                }

                dos.close();
                byte[] state = baos.toByteArray();
                // A failed write returns here and keeps the menu open.
                if (!RecordStoreUtil.writeRecord(RecordStoreUtil.saveName, state)) {
                    return;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Two goBack calls leave this menu and the screen beneath it.
            DeviceInfo.getController().goBack();
            DeviceInfo.getController().goBack();
        }

        if (command.equals("Resume")) {
            DeviceInfo.getController().goBack();
        }

        if (command.equals("Reset")) {
            DeviceInfo.getController().goBack();
            DeviceInfo.getController().goBack();
            // The new GameOverScreen2 deletes the saved game as it is built.
            Game game = MapUtils.createDefaultMap();
            DeviceInfo.getController().showScreen(new GameOverScreen2(game));
        }

        if (command.equals("Main Menu")) {
            DeviceInfo.getController().goBack();
            DeviceInfo.getController().goBack();
        }

        if (command.equals("More Games")) {
            try {
                MainMidlet.instance.platformRequest("http://store.ovi.com/publisher/Example%20Studio");
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
