/*
 * Compares the second folder's count with the first's, so for counts 3 and 9 the folder with 9
 * sorts first.
 */
package sorting;

import java.util.Comparator;

import media.AlbumFolder;

/**
 * Orders the picker's folders with the fullest first; folders of equal size keep their order.
 */
public final class FolderSortComparator implements Comparator {
    public final int kind;

    public FolderSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((AlbumFolder) second).count, ((AlbumFolder) first).count);
    }
}
