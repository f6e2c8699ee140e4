package common;

/** Stand-in for Kotlin's string-builder helper: appends a value and a suffix. */
public final class EncodingUtils {
    private EncodingUtils() {
    }

    public static String appendWithSuffix(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
