package od;

import java.util.Locale;
import java.util.TimeZone;

/** Stand-in for OkHttp's Util (R8 name): lower-casing and the UTC time zone. */
public final class h_2 {
    public static final TimeZone b = TimeZone.getTimeZone("GMT");

    private h_2() {
    }

    public static String h(String text, Locale locale) {
        return text.toLowerCase(locale);
    }
}
