/*
 * Classifies a colour as dark or light from its RGB channels alone; alpha is ignored.
 */
package app.editor.util;

import android.graphics.Color;

/**
 * Colour helpers for views that pick a readable outline for a colour.
 */
public final class ColorBrightness {

    private ColorBrightness() {
    }

    /** True when the colour's perceived brightness is below the middle. */
    public static boolean isColorDark(int color) {
        // With weights 0.299, 0.587 and 0.114, pure red gives 0.299 (dark) and yellow gives 0.886
        // (light).
        double brightness = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return brightness < 0.5;
    }
}
