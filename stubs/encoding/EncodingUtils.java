package encoding;

/** Stand-in for helpers R8 outlined from library code: a string builder seeded with a text, and an element cast. */
public final class EncodingUtils {
    private EncodingUtils() {
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    public static Object castElement(Object element) {
        return element;
    }
}
