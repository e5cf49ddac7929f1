package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * Paints a rectangle with a solid color, or with a translucent
 * one drawn from cached RGB data.
 */

public final class SolidPainter extends Painter {

	/**
	 * Shared by all painters and keyed by colour, width and height. Entries are never removed.
	 */
	public static Hashtable cache = new Hashtable();
	public int color;
	public boolean translucent;


	/**
	 * Constructs an opaque white SolidPainter.
	 */
	public SolidPainter( final int col_ ) {
		// The colour argument is ignored.
		color = 0x00ffffff;
	}

	/** 
	 * Constructs a translucent white SolidPainter.
	 */
	public SolidPainter( final int col_, final boolean pattern ) {
		color = 0xddffffff;
		translucent = true;
	}

	public final void paint( final Graphics g,
			final int x, final int y, final int w, final int h ) {
		final int c_ = g.getColor();

		if ( translucent ) {
			final int[] d;

			// Filled pixel arrays are reused for every rectangle of the same colour and size.
			if ( ( d = ( int[] ) cache.get( color + "_" + w + "_" + h ) ) == null ) {
				final int[] data = new int[w * h ];

				for ( int i = 0; i < data.length; i++ ) {
					data[i] = color;
				}
				cache.put( color + "_" + w + "_" + h, data );

				// processAlpha true blends the 0xdd alpha over what is already drawn.
				g.drawRGB( data, 0, w, x, y, w, h, true );
			} else {
				g.drawRGB( d, 0, w, x, y, w, h, true );
			}
		} else {
			g.setColor( color );
			g.fillRect( x, y, w, h );
		}

		g.setColor( c_ );
	}
}
