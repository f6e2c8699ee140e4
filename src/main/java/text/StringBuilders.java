/*
 * Static helpers that return a new StringBuilder, seeded from one string or from several appended
 * in order; the class is never instantiated.
 */
package text;

/**
 * String helpers shared by the download code: a builder seeded with a directory path.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /** Starts a builder holding the given parts in order. */
    public static StringBuilder concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        // An empty parts array yields an empty builder.
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
