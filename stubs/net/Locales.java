package net;

import java.util.Locale;

/** Stand-in for Kotlin's String.lowercase(Locale). */
public final class Locales {
    private Locales() {
    }

    public static String toLowerCase(String text, Locale locale) {
        return text.toLowerCase(locale);
    }
}
