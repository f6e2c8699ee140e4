package text;

/** Stand-in for Kotlin's StringsKt: contains, startsWith and indexOf of a char. */
public final class Strings {
    private Strings() {
    }

    public static boolean contains(String text, String part) {
        return text.contains(part);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /**
     * mask is ignored; in Kotlin it resets masked arguments to defaults.
     */
    public static int indexOf(CharSequence text, char c, int from, boolean ignoreCase, int mask) {
        for (int i = Math.max(from, 0); i < text.length(); i++) {
            char x = text.charAt(i);
            if (x == c || ignoreCase && Character.toLowerCase(x) == Character.toLowerCase(c)) {
                return i;
            }
        }
        return -1;
    }
}
