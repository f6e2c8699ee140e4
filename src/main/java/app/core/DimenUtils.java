/*
 * Scales a dp length by the display density of the given context and rounds it to whole pixels.
 */
package app.core;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for a context's display.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // Math.round rounds halves up: 36 dp at density 2.625 is 94.5, which becomes 95 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
