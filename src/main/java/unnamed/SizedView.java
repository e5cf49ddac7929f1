/*
 * A field that cannot take focus, paints nothing, and always lays out at a fixed size. Both sides
 * come from a single value, so it is square.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Fixed-size empty field, usable as a spacer.
 */
public final class SizedView extends Field {
	public int width;
    public int height;

	private SizedView(int w, int h) {
		width = w;
		height = h;
		setFocusable(false);
	}

	public SizedView(int size) {
		this(size, size);
	}
        
	protected final void layoutChildren(int w, int h) {
		setSize(width, height);
	}
        
	protected final void paintContent(Graphics g) {
	}
}
