/*
 * Wraps Android's HSV conversion so callers pass three floats instead of building an array.
 */
package app.core;

import android.graphics.Color;

/**
 * Colour conversions used by the colour pickers.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** Opaque colour of the given hue (degrees), saturation and value (0..1). */
    public static int hsvToColor(float hue, float saturation, float value) {
        return Color.HSVToColor(new float[]{hue, saturation, value});
    }
}
