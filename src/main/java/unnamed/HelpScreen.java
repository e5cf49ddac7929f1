package unnamed;

/**
 * HELP & About: opens How to Play (HELP) or About (ABOUT) through the main menu's commands.
 */
public final class HelpScreen extends BaseScreen {

    public HelpScreen() {
        // the main menu, which opens this screen, knows both commands
        CommandListener2 menuScreen = (CommandListener2) DeviceInfo.getController().getCurrentScreen();
        OptionMenu menu = new OptionMenu(DeviceInfo.getScreenHeight(), menuScreen).setItems(new String[]{"HELP", "ABOUT"});
        this.setTitle(new TitleLabel("Help & About"));
        this.setContent(new CenteredBox(menu));
        this.setFooter(new SoftKeyButton("BACK", ""));
    }
}
