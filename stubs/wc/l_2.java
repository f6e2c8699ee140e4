package wc;

/** Stand-in for Kotlin's StringsKt.indexOf (R8 name). */
public final class l_2 {
    private l_2() {
    }

    public static int w(String text, String part, int from, boolean ignoreCase, int mask) {
        return ignoreCase ? text.toLowerCase().indexOf(part.toLowerCase(), from) : text.indexOf(part, from);
    }
}
