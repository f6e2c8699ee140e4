/*
 * Immutable list backed directly by an array, of which only the first length slots count. Its
 * offset is zero, and the same array is handed to the base class through internalArray. EMPTY uses
 * a zero-length array.
 */
package app.core;

import collect.IndexChecks;

public final class ArrayImmutableList extends ImmutableListBase {
    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public ArrayImmutableList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int copyTo(Object[] dst) {
        // Copies length elements into dst from index 0 and returns that count. dst must have room
        // for at least length slots.
        System.arraycopy(this.elements, 0, dst, 0, this.length);
        return this.length;
    }

    @Override
    public final int internalLength() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        // Bounds are checked against length, not against the array's size.
        IndexChecks.checkElementIndex(index, this.length);
        Object element = this.elements[index];
        // getClass throws NullPointerException on a null slot, so a null element fails on read.
        element.getClass();
        return element;
    }

    @Override
    public final int offset() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
