/*
 * Entry-set view over a BackingMap. contains checks backingMap.delegate's entry set, size, isEmpty
 * and clear go to the backing map, and iteration uses EntryIterator. Removing an entry removes its
 * key from the owner's map, clears the collection of values, and subtracts that collection's size
 * from owner.totalSize. removeAll and retainAll first try the generic set logic. On
 * UnsupportedOperationException they fall back to removing one element at a time, or to keeping
 * only the keys of matching entries.
 */
package app.core;

import com.google.android.gms.internal.ads.ImprovedAbstractSet;

import collect.SetOps;
import collect.SizeChecks;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends ImprovedAbstractSet {
    public final BackingMap backingMap;

    public EntrySetView(BackingMap multimapsMultimap) {
        super(1);
        this.backingMap = multimapsMultimap;
    }

    @Override
    public final void clear() {
        clearBackingMap();
    }

    @Override
    public final boolean contains(Object map) {
        Collection entries = this.backingMap.delegate.entrySet();
        entries.getClass();
        boolean collection;
        // Objects the entry set cannot compare, which raise ClassCastException or
        // NullPointerException, are treated as not present rather than as errors.
        try {
            collection = entries.contains(map);
        } catch (ClassCastException e) {
            collection = false;
        } catch (NullPointerException e) {
            collection = false;
        }

        return collection;
    }

    public final void clearBackingMap() {
        this.backingMap.clear();
    }

    public final boolean isBackingEmpty() {
        return this.backingMap.isEmpty();
    }

    /**
     * In the fallback, each element is removed through remove. The result is true if any single
     * removal returned true.
     */
    public final boolean standardRemoveAll(Collection elements) {
        elements.getClass();

        try {
            return SetOps.removeAllImpl(this, elements);
        } catch (UnsupportedOperationException e) {
            boolean changed = false;
            Iterator iterator = elements.iterator();
            while (iterator.hasNext()) {
                changed |= this.remove(iterator.next());
            }
            return changed;
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.isBackingEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this.backingMap);
    }

    public final boolean standardRetainAll(Collection elements) {
        elements.getClass();

        try {
            return super.retainAll(elements);
        } catch (UnsupportedOperationException e) {
            // hash set capacity large enough to hold every element without rehashing
            int capacity = elements.size();
            // The capacity is sized so that every element fits under HashSet's 0.75 load factor
            // without a rehash. Size 2 gives 3, size 6 gives ceil(8.0) = 8, and from 2^30 upward
            // it clamps to Integer.MAX_VALUE.
            if (capacity < 3) {
                SizeChecks.checkNonNegative(capacity, "expectedSize");
                capacity++;
            } else if (capacity < 1073741824) {
                capacity = (int) Math.ceil(capacity / 0.75);
            } else {
                capacity = Integer.MAX_VALUE;
            }
            HashSet keys = new HashSet<>(capacity);
            for (Object element : elements) {
                // Only entries that are members of this view contribute their keys. The owner's
                // key set then keeps just those keys.
                if (this.contains(element) && element instanceof Map.Entry) {
                    keys.add(((Map.Entry) element).getKey());
                }
            }

            return ((ImprovedAbstractSet) this.backingMap.owner.keys()).retainAll(keys);
        }
    }

    public final int backingSize() {
        return this.backingMap.size();
    }

    @Override
    public final boolean remove(Object element) {
        // The contains check comes first, so the Map.Entry cast below only runs for objects the
        // delegate entry set accepted.
        if (!this.contains(element)) {
            return false;
        } else {
            Map.Entry entry = (Map.Entry) element;
            entry.getClass();
            KeyedCollections owner = this.backingMap.owner;
            Object entryKey = entry.getKey();
            Map map = owner.map;
            map.getClass();
            Object removedValue = null;
            try {
                // If map.remove throws ClassCastException or NullPointerException, removedValue
                // stays null and totalSize is left unchanged.
                removedValue = map.remove(entryKey);
            } catch (ClassCastException e) {
            } catch (NullPointerException e) {
            }

            Collection removed = (Collection) removedValue;
            if (removed != null) {
                int count = removed.size();
                // The collection is cleared, and totalSize drops by the size it had before
                // clearing. For a key holding 3 values, totalSize falls by 3.
                removed.clear();
                owner.totalSize -= count;
            }

            return true;
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        return this.standardRemoveAll(elements);
    }

    @Override
    public final boolean retainAll(Collection elements) {
        return this.standardRetainAll(elements);
    }

    @Override
    public final int size() {
        return this.backingSize();
    }
}
