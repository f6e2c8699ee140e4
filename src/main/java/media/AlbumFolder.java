/*
 * A plain mutable holder; name is the key that getOrCreateFolder matches on when rows are grouped.
 */
package media;

import java.util.ArrayList;
import java.util.List;

/**
 * One album of the picker: a MediaStore bucket (or the aggregate "all" folder) with its items.
 */
public class AlbumFolder {
    public String name;
    public String coverPath;
    public String coverMimeType;
    public long bucketId;
    public int mediaType;
    public int count;
    public boolean selected;
    public List items = new ArrayList();

    public String getName() {
        return this.name;
    }
}
