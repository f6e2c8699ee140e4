/*
 * Describes the picker's MediaStore query and groups rows into album folders by bucket name.
 * getOrCreateFolder is called with a running folder list, so the list grows as new bucket names
 * appear, and each folder's cover comes from the first row that named it.
 */
package loader;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

import app.core.DefaultMediaConfig;
import config.MediaConfig;
import media.AlbumFolder;

/**
 * What the media picker asks MediaStore for: the files table, the columns read (in this order),
 * the picker settings, and whether items are addressed by content URI rather than by file path.
 * The screens decode a picked item's path as a file, so items carry the file path.
 */
public final class MediaLoader {
    /**
     * The "external" volume's files table holds images, videos and other files alike, so rows of
     * every media kind come from this one table.
     */
    public static final Uri contentUri = MediaStore.Files.getContentUri("external");
    public static final String[] projection = {"_id", "_data", "mime_type", "width", "height", "duration",
            "_size", "bucket_display_name", "_display_name", "bucket_id", "date_added"};

    public final Context context;
    public final MediaConfig config = DefaultMediaConfig.instance;
    public final boolean useIdUri = false;

    public MediaLoader(Context context) {
        this.context = context;
    }

    /** The folder named bucketName in folders; a new one, added to folders, when there is none yet. */
    public AlbumFolder getOrCreateFolder(String path, List folders, String mimeType, String bucketName) {
        // A linear scan. With two folders of the same name the first one wins, and folders with a
        // null name never match.
        for (Object item : folders) {
            AlbumFolder folder = (AlbumFolder) item;
            String name = folder.name;
            if (name != null && name.equals(bucketName)) {
                return folder;
            }
        }
        // Only the name and cover are set here; the new folder's count stays 0 and its items list
        // stays empty.
        AlbumFolder folder = new AlbumFolder();
        folder.name = bucketName;
        folder.coverPath = path;
        folder.coverMimeType = mimeType;
        folders.add(folder);
        return folder;
    }
}
