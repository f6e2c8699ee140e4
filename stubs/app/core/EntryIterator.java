package app.core;

import java.util.Iterator;

/** Stand-in for Guava's AbstractMapBasedMultimap.AsMap.AsMapIterator: walks the map's entries. */
public class EntryIterator implements Iterator {
    private final Iterator entries;

    public EntryIterator(BackingMap map) {
        this.entries = map.delegate.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        // Entries come back raw and remove is unsupported, while Guava wraps each value as a live
        // collection and supports remove.
        return entries.next();
    }
}
