package lut;

import android.content.Context;

import filters.ImageFilter;

/** Stand-in for the lookup-table filter presets: preset 0-6 (Tropic, Valencia, Nashville, BW, Lomo, Autumn, Fresh) as a colour matrix. */
public class LutFilter extends ImageFilter {
    private static final float[][] PRESETS = {
            {0.9f, 0, 0, 0, 0, 0, 1.1f, 0, 0, 10, 0, 0, 1.1f, 0, 10, 0, 0, 0, 1, 0},
            {1.1f, 0, 0, 0, 15, 0, 1.0f, 0, 0, 5, 0, 0, 0.85f, 0, 0, 0, 0, 0, 1, 0},
            {1.2f, 0, 0, 0, 10, 0, 1.0f, 0, 0, 0, 0, 0, 0.8f, 0, 20, 0, 0, 0, 1, 0},
            {0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 0, 1, 0},
            {1.3f, 0, 0, 0, -30, 0, 1.3f, 0, 0, -30, 0, 0, 1.1f, 0, -20, 0, 0, 0, 1, 0},
            {1.15f, 0.05f, 0, 0, 10, 0, 0.95f, 0, 0, 5, 0, 0, 0.7f, 0, 0, 0, 0, 0, 1, 0},
            {0.95f, 0, 0, 0, 10, 0, 1.05f, 0, 0, 15, 0, 0, 1.0f, 0, 15, 0, 0, 0, 1, 0},
    };
    private final int preset;

    public LutFilter(Context context, int preset) {
        this.preset = preset;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        if (preset >= 0 && preset < PRESETS.length) {
            applyColorMatrix(pixels, PRESETS[preset]);
        }
    }
}
