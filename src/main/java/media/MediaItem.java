/*
 * A plain value object that the constructor fills from one MediaStore row; its public fields stay
 * writable afterwards.
 */
package media;

import java.io.Serializable;

/**
 * One picked media file: its MediaStore row plus the selection flag. Serializable because the
 * picker hands the chosen items back in an intent extra.
 */
public class MediaItem implements Serializable {
    public long id;
    public String path;
    public String filePath;
    public String displayName;
    public String bucketName;
    public long duration;
    public int mediaType;
    public String mimeType;
    public int width;
    public int height;
    public long size;
    public long bucketId;
    public long dateAdded;
    /**
     * Not a constructor argument, so a new item always starts unselected until the picker sets
     * this flag.
     */
    public boolean checked;

    /**
     * Argument order matters: the many long, int and String parameters can be swapped unnoticed,
     * because same-typed values in the wrong positions still compile.
     */
    public MediaItem(long id, String path, String filePath, String displayName, String bucketName, long duration,
                     int mediaType, String mimeType, int width, int height, long size, long bucketId, long dateAdded) {
        this.id = id;
        this.path = path;
        this.filePath = filePath;
        this.displayName = displayName;
        this.bucketName = bucketName;
        this.duration = duration;
        this.mediaType = mediaType;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.size = size;
        this.bucketId = bucketId;
        this.dateAdded = dateAdded;
    }
}
