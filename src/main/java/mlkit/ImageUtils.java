/*
 * Holds one shared instance, created at class load together with a logger.
 */
package mlkit;

import logging.TagLogger;

public final class ImageUtils {
    public static final ImageUtils INSTANCE;

    static {
        new TagLogger(0, "MLKitImageUtils", "");
        INSTANCE = new ImageUtils();
    }
}
