/*
 * A field that paints nothing and always lays itself out at zero size.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MainView extends Field {

    protected final void paintContent(Graphics graphics) {
    }

	protected final void layoutChildren(int width, int height) {
		setSize(0, 0);
	}
}
