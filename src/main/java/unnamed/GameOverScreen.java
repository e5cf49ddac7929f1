package unnamed;

/**
 * Shows a finished game's score and level and submits them as the best score.
 */
public final class GameOverScreen extends BaseScreen {

    public GameOverScreen(Game game) {
        // Submitted when the screen is built, so once for each GameOverScreen made.
        boolean best = GameSettings.submitScore(game.getLevel(), game.getScore());
        ItemList list = new ItemList();
        list.addChild(new BaseItem("Score: " + game.getScore()).setFont(UiUtils.BOLD_LARGE));
        list.addChild(new BaseItem("Level: " + game.getLevel()));
        if (best) {
            list.addChild(new BaseItem("New best score!").setFont(UiUtils.BOLD_MEDIUM));
        }
        this.setTitle(new TitleLabel("Game Over"));
        this.setContent(new CenteredBox(list));
        this.setFooter(new SoftKeyButton("BACK", ""));
    }

    /** Back to the main menu, under the finished game. */
    protected final boolean onBackPressed() {
        // Two steps back: this screen, then the finished game under it.
        DeviceInfo.getController().goBack();
        DeviceInfo.getController().goBack();
        return true;
    }
}
