/*
 * Applies the user's font weight adjustment to a typeface. A null result tells the caller to keep
 * its own typeface.
 */
package app.editor.util;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

/**
 * Typeface helpers for views.
 */
public final class TypefaceUtils {

    private TypefaceUtils() {
    }

    /**
     * The typeface with the system's font weight adjustment (API 31+) applied, or null when there
     * is none to apply.
     */
    public static Typeface adjustTypeface(Configuration configuration, Typeface typeface) {
        // Configuration.fontWeightAdjustment exists only from API 31, so older devices always get
        // null.
        if (Build.VERSION.SDK_INT < 31 || typeface == null) {
            return null;
        }
        int adjustment = configuration.fontWeightAdjustment;
        if (adjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED || adjustment == 0) {
            return null;
        }
        // Clamped to the 1..1000 weight range: weight 400 with adjustment 300 gives 700, and 900
        // with 300 gives 1000.
        int weight = Math.max(1, Math.min(1000, typeface.getWeight() + adjustment));
        return Typeface.create(typeface, weight, typeface.isItalic());
    }
}
