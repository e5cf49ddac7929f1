package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base class for painters, i.e. classes that provide desired
 * painting to a rectangular area.
 *
 * @see SolidPainter
 *
 */

public abstract class Painter {
	/**
	 * Fills the area whose top-left corner is x, y with size w by h.
	 */
	public abstract void paint( Graphics g, int x, int y, int w, int h );
}
