package org.wysaid.nativePort;

import android.graphics.Bitmap;

/** Stand-in for android-gpuimage-plus' CGEImageHandler: runs the "@blur lerp <level>" rule as a Java box blur. */
public class CGEImageHandler {
    private int width;
    private int height;
    private int[] pixels;
    private String config;

    public boolean initWithBitmap(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return true;
    }

    public void setFilterWithConfig(String config) {
        this.config = config;
    }

    public void processFilters() {
        if (pixels == null || config == null) {
            return;
        }
        String[] parts = config.trim().split("\\s+");
        // Any other config, including further rules after the blur, leaves the pixels unchanged
        // here, while the native handler applies each rule in the string.
        if (parts.length == 3 && parts[0].equals("@blur") && parts[1].equals("lerp")) {
            float level = Float.parseFloat(parts[2]);
            int radius = Math.round(level * Math.min(width, height) / 20f);
            if (radius > 0) {
                boxBlur(radius, true);
                boxBlur(radius, false);
            }
        }
    }

    public Bitmap getResultBitmap() {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Frees the handler's image; the handler is not used after this. */
    public void release() {
        pixels = null;
    }

    private void boxBlur(int radius, boolean horizontal) {
        int[] out = new int[pixels.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = pixels[horizontal ? line * width + k : k * width + line];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[horizontal ? line * width + i : i * width + line] = (a / n << 24) | (r / n << 16) | (g / n << 8) | (b / n);
            }
        }
        pixels = out;
    }
}
