package strings;

/** Stand-in for Kotlin's string concatenation of a text and a number. */
public final class EncodingUtils {
    private EncodingUtils() {
    }

    public static String join(String text, int number) {
        return text + number;
    }
}
