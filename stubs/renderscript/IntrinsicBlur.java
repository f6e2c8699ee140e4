package renderscript;

import android.graphics.Bitmap;

/**
 * Stand-in for RenderScript's ScriptIntrinsicBlur: blurs a bitmap in plain Java where no RenderScript driver runs.
 */
public final class IntrinsicBlur {

    /** The radius ScriptIntrinsicBlur uses when none is set. */
    public static final float DEFAULT_RADIUS = 5f;

    private IntrinsicBlur() {
    }

    /**
     * A new ARGB_8888 bitmap: {@code input} blurred with {@code radius} (0 means the default, larger than 25 is
     * refused as ScriptIntrinsicBlur refuses it). Three box blurs in a row approach the Gaussian blur.
     */
    public static Bitmap blur(Bitmap input, float radius) {
        if (radius == 0) {
            radius = DEFAULT_RADIUS;
        }
        if (radius < 0 || radius > 25) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        Bitmap output = input.copy(Bitmap.Config.ARGB_8888, true);
        int width = output.getWidth();
        int height = output.getHeight();
        int[] pixels = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);
        int box = Math.max(1, Math.round(radius / 2));
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, box, true);
            boxBlur(buffer, pixels, width, height, box, false);
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /** Averages each channel over 2 * box + 1 pixels along rows (or columns), clamping at the edges. */
    private static void boxBlur(int[] from, int[] to, int width, int height, int box, boolean rows) {
        int lines = rows ? height : width;
        int length = rows ? width : height;
        int window = 2 * box + 1;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            for (int k = -box; k <= box; k++) {
                int c = from[index(line, clamp(k, length), width, rows)];
                a += c >>> 24;
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                to[index(line, i, width, rows)] = (int) (a / window) << 24 | (int) (r / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                int out = from[index(line, clamp(i - box, length), width, rows)];
                int in = from[index(line, clamp(i + box + 1, length), width, rows)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int index(int line, int i, int width, boolean rows) {
        return rows ? line * width + i : i * width + line;
    }

    private static int clamp(int i, int length) {
        return Math.max(0, Math.min(length - 1, i));
    }
}
