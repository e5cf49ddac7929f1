package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MainView extends Field {

    protected final void paintContent(Graphics graphics) {
    }

	protected final void layoutChildren(int width, int width2) {
		setSize(0, 0);
	}
}
