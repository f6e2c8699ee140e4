package wc;

import java.nio.charset.Charset;

/** Stand-in for Kotlin's Charsets (R8 name). */
public final class a_2 {
    public static final Charset a = Charset.forName("UTF-8");

    private a_2() {
    }
}
