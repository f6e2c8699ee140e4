/*
 * Static helpers: a dp-to-pixel conversion and an image MIME type guess from a file name.
 */
package app.core;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels with the system display density.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(float dp) {
        // Uses the system density, not an activity's; 10 dp at density 1.5 rounds to 15 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The image MIME type of a file, from its extension; "image/jpeg" when it has none. */
    public static String getMimeType(String path) {
        if (path == null) {
            return "image/jpeg";
        }
        int dot = path.lastIndexOf('.');
        String extension = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(java.util.Locale.US);
        // A slash after the last dot, as in "a.b/c", means the dot sits in a folder name, so the
        // default is used.
        if (extension.isEmpty() || extension.contains("/")) {
            return "image/jpeg";
        }
        String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // An extension the platform map does not know, such as "xyz", becomes "image/xyz".
        return type != null ? type : "image/" + extension;
    }
}
