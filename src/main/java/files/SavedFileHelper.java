/*
 * Passes the file's absolute path to MediaScannerConnection.scanFile, with no MIME type and no
 * completion callback.
 */
package files;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/** Tells the media store about a file the editor has just written. */
public final class SavedFileHelper {
    private SavedFileHelper() {
    }

    public static void onFileSaved(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
