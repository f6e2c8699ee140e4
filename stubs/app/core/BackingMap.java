package app.core;

import java.util.Map;

/** Stand-in for Guava's AbstractMapBasedMultimap.AsMap: the key-to-collection map of a multimap. */
public class BackingMap {
    public Map delegate;
    public KeyedCollections owner;

    public void clear() {
        // Guava's clear also empties the owner's collections and resets its totalSize; this stub
        // clears only the delegate.
        delegate.clear();
    }

    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    public int size() {
        return delegate.size();
    }
}
