/*
 * Loads images as resources under basePath, logging and returning null when Image.createImage
 * throws an IOException.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Image loading.
 */

public final class ImageLoader {

	/**
	 * Prefixed to every filename; change it before loading to read another folder.
	 */
	public static String basePath = "/images/";

	/**
	 * Loads an image resource.
	 */
	public static Image loadImage( final String filename ) {

		try {
			final Image image = Image.createImage( basePath + filename );

			return image;

		} catch ( final IOException e ) {
			System.out.println( "\n\n  ImageLoader.loadImage() " + e + " \t " + e.getMessage() + " " + filename  + " \n\n" );
		}

		return null;
	}


}
