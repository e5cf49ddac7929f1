/*
 * Caches images in two static tables: originals by file name, and scaled copies by name plus size.
 * Loads that return null are not stored, so they are tried again on the next call.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageCache {
    public static Hashtable scaledImages = new Hashtable();
    public static Hashtable images = new Hashtable();

    public static Image loadImage(String fileName) {
        Image img = (Image)images.get(fileName);
        if (img == null) {
            img = ImageLoader.loadImage(fileName);
            if (img != null) {
                images.put(fileName, img);
            }
        }

        return img;
    }

    public static Image loadScaledImage(String fileName, int width, int height) {
        if (fileName != null && fileName.length() != 0) {
            // The key includes the size, for example gameover.png_219_126, so each size is cached
            // separately.
            String key = fileName + "_" + width + "_" + height;
            Image scaledImg = (Image)scaledImages.get(key);
            if (scaledImg == null) {
                // The original is loaded fresh here rather than through the images table.
                Image baseImg = ImageLoader.loadImage(fileName);
                if (baseImg != null) {
                    scaledImg = MapUtils.scaleImage(baseImg, width, height);
                    if (scaledImg != null) {
                        scaledImages.put(key, scaledImg);
                    }
                }
            }

            return scaledImg;
        } else {
            return null;
        }
    }
}
