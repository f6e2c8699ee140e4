package viewcompat;

import java.util.WeakHashMap;

/** Stand-in for AndroidX ViewCompat internals: its per-view map. */
public final class ViewHelper {
    public static final WeakHashMap viewTags = new WeakHashMap();

    private ViewHelper() {
    }
}
