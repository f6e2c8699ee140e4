package app.core;

import java.util.Map;

/** Stand-in for Guava's AbstractMapBasedMultimap: its map, total size and key view. */
public class KeyedCollections {
    public Map map;
    public int totalSize;

    public Object keys() {
        // This gives null, where Guava returns a multiset of the keys.
        return null;
    }
}
