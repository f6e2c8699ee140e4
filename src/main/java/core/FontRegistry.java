/*
 * A single static list shared by the whole process; its elements are untyped Objects.
 */
package core;

import java.util.ArrayList;

/** The app's font list, filled once at start-up and shown by the text tool's font picker. */
public final class FontRegistry {
    public static ArrayList<Object> items = new ArrayList<>();

    private FontRegistry() {
    }
}
