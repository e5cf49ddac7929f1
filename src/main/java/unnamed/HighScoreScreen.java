package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HighScoreScreen extends BaseScreen {
    public final void paint(Graphics g) {
        UiUtils.fillBackground(g, this.getWidth(), this.getHeight());
        super.paint(g);
        Graphics g2d = g;
        Field cmp = this;
        Font f = g.getFont();
        g2d.setFont(UiUtils.BOLD_MEDIUM);
        int y = cmp.getHeight() / 2 - 2 * UiUtils.BOLD_LARGE.getHeight();
        y += UiUtils.BOLD_MEDIUM.getHeight();
        g2d.setFont(UiUtils.BOLD_MEDIUM);
        y += UiUtils.BOLD_LARGE.getHeight();
        g2d.drawString("Best Score", cmp.getWidth() / 2, y, 33);
        g2d.setFont(UiUtils.BOLD_MEDIUM);
        y += UiUtils.BOLD_LARGE.getHeight();
        String thing = GameSettings.getBestScore() + "";
        g2d.drawString(thing, cmp.getWidth() / 2, y, 33);
        g2d.setFont(f);
    }

    public HighScoreScreen() {
        Font.getFont(0, 3, 0);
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
