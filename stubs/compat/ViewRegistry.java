package compat;

import java.util.WeakHashMap;

/** Stand-in for AndroidX ViewCompat internals: its per-view map. */
public final class ViewRegistry {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewRegistry() {
    }
}
