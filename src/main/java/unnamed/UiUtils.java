/*
 * Shared fonts and drawing helpers; each fill helper restores the Graphics color it changed, and
 * drawNineSlice tiles an ImageCache image over an area without scaling it.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Various small utilities.
 */

public final class UiUtils {

	public static final Font BOLD_SMALL;
	public static final Font PLAIN_SMALL;
	public static final Font PLAIN_LARGE;
	public static final Font BOLD_MEDIUM;
	public static final Font BOLD_LARGE;


	static {
		BOLD_SMALL = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL );
		PLAIN_SMALL = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL );
		PLAIN_LARGE = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE );
		BOLD_MEDIUM = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM );
		BOLD_LARGE = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE );
	}

	public static void fillBackground( final Graphics g, final int w, final int h ) {
		fillRect( g, 0x00ecd394, 0, 0, w, h );
	}

	public static void drawCenteredImage( String filename, final Graphics g, final int x, final int y, final int areaw, final int areah ) {
		final Image image = ImageCache.loadScaledImage( filename, areaw, areah );

		if ( image != null ) {
			// Centers the image in the area, e.g. areaw 100 and a 60-wide image draw at x + 20.
			g.drawImage( image, x + ( areaw - image.getWidth() ) / 2, y + ( areah - image.getHeight() ) / 2, Graphics.TOP | Graphics.LEFT );
		}
	}

	public static void fillComponent( final Graphics g, final int c, final Field f ) {
		fillRect( g, c, f.getX(), f.getY(), f.getWidth(), f.getHeight() );
	}

	private static void fillRect( final Graphics g, final int c, final int x, final int y, final int w, final int h ) {
		final int c_ = g.getColor();

		g.setColor( c );
		g.fillRect( x, y, w, h );
		g.setColor( c_ );
	}

	public static void fillRoundRect( final Graphics g, final int c, final int x, final int y, final int w, final int h, final int round ) {
		final int c_ = g.getColor();

		g.setColor( c );
		g.fillRoundRect( x, y, w, h, round, round );
		g.setColor( c_ );
	}

	public static void drawNineSliceImage( final String path, final Graphics g, final int  x, final int y, final int areaw, final int areah, final int mw, final int mh ) {

		try {
			// Uses a 4-pixel edge and logs rather than throws on any exception.
			drawNineSlice( path, g, x, y, areaw, areah, mw, mh, 4 );
		} catch ( final Exception e ) {
			System.out.println( "UiUtils.drawNineSliceImage() " + e + " " + e.getMessage() );
		}
	}

	public static void drawNineSlice( final String path, final Graphics g,
			int x, int y,
			int areaw, int areah,
			int mw, int mh,
			int edge ) {
		final Image img;

		if ( ( img = ImageCache.loadImage( path ) ) != null ) {

			if ( edge < 0 ) {
				edge = 0;
			}

			int imageWidth = img.getWidth();
			int imageHeight = img.getHeight();

			// When the image fits the area, a tile is no wider than the image minus the edge.
			if ( imageWidth <= areaw ) {
				if ( mw > ( imageWidth - edge ) ) {
					mw = imageWidth - edge;
				}
			}

			if ( imageHeight <= areah ) {
				if ( mh > ( imageHeight - edge ) ) {
					mh = imageHeight - edge;
				}
			}

			int areaw_ = mw;
			int areah_ = mh;

			// The tile step also stays within the area less the edge; Math.max below keeps it at
			// least 1 so the loops advance.
			if ( areaw_ > ( areaw - edge ) ) {
				areaw_ = areaw - edge;
			}

			if ( areah_ > ( areah - edge ) ) {
				areah_ = areah - edge;
			}

			final int sw = Math.max( areaw_, 1 );
			final int sh = Math.max( areah_, 1 );

			final int x2 = x + areaw;
			final int y2 = y + areah;

			int y_ = y;
			int x_ = x;

			while ( x_ <= x2 ) {
				int w = sw;
				// The first column copies from the image's left side, later ones skip the edge.
				int tx = x_ == x ? 0 : edge;

				// The last column copies the image's right-hand w pixels: area 100, step 30 and a
				// 40-wide image give tiles at 0, 30, 60 and 90, the last 10 wide from tx 30.
				if ( x2 <= x_ + sw ) {
					w = x2 - x_;
					tx = imageWidth - w;
				}

				y_ = y;

				while ( y_ <= y2 ) {
					int h = sh;
					int ty = y_ == y ? 0 : edge;

					// Rows follow the same rule: the first from the top, middle ones offset by
					// edge, the last from the image's bottom.
					if ( y2 <= y_ + h ) {
						h = y2 - y_;
						ty = imageHeight - h;
					}

					g.drawRegion( img, tx, ty, w, h, Sprite.TRANS_NONE, x_, y_, Graphics.TOP | Graphics.LEFT );

					y_ += sh;
				}

				x_ += sw;
			}
		}
	}
}
