package urls;

/** Stand-in for a string join helper. */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
