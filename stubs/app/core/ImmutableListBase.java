package app.core;

import java.util.AbstractList;

/** Stand-in for Guava's ImmutableList (shaded copy): a list backed by an internal array. */
public abstract class ImmutableListBase extends AbstractList {
    public abstract int copyTo(Object[] dst);

    public abstract int internalLength();

    public abstract int offset();

    public abstract Object[] internalArray();
}
