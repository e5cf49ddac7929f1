/*
 * Builds a fixed screen that lists the game's title in bold large type above a byline naming the
 * app.
 */
package unnamed;

import com.norvotra.number.AppConfig;

/**
 * The game's name and its maker.
 */
public final class AboutScreen extends BaseScreen {

    public AboutScreen() {
        ItemList list = new ItemList();
        list.addChild(new BaseItem(AppConfig.gameTitle).setFont(UiUtils.BOLD_LARGE));
        list.addChild(new BaseItem("by " + AppConfig.appName));
        this.setTitle(new TitleLabel("About"));
        this.setContent(new CenteredBox(list));
        // Left soft key; onBackPressed returns to the screen underneath.
        this.setFooter(new SoftKeyButton("BACK", ""));
    }
}
