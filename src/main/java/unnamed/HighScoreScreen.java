/*
 * Shows the stored best score centered under a "Best Score" heading, over an empty scrollable list
 * with a title and a BACK footer.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HighScoreScreen extends BaseScreen {
    public final void paint(Graphics g) {
        UiUtils.fillBackground(g, this.getWidth(), this.getHeight());
        super.paint(g);
        Font f = g.getFont();
        g.setFont(UiUtils.BOLD_MEDIUM);
        // With screen height 300, large font height 20 and medium 16, y goes 110, then 126, then
        // the heading's bottom at 146 and the score's bottom at 166.
        int y = this.getHeight() / 2 - 2 * UiUtils.BOLD_LARGE.getHeight();
        y += UiUtils.BOLD_MEDIUM.getHeight();
        g.setFont(UiUtils.BOLD_MEDIUM);
        y += UiUtils.BOLD_LARGE.getHeight();
        g.drawString("Best Score", this.getWidth() / 2, y, Graphics.HCENTER | Graphics.BOTTOM);
        g.setFont(UiUtils.BOLD_MEDIUM);
        y += UiUtils.BOLD_LARGE.getHeight();
        g.drawString(GameSettings.getBestScore() + "", this.getWidth() / 2, y, Graphics.HCENTER | Graphics.BOTTOM);
        // Restores the caller's font so later painting is unaffected.
        g.setFont(f);
    }

    public HighScoreScreen() {
        super.setTitle(new TitleLabel("High Score"));
        super.setFooter(new SoftKeyButton("BACK", ""));
        ItemList itemList = new ItemList();
        ScrollView scrollView = new ScrollView(itemList);
        super.setContent(scrollView);
    }

    protected final boolean onBackPressed() {
        DeviceInfo.getController().goBack();
        return true;
    }
}
