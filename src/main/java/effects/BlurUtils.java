/*
 * Blurs by reading the source's ARGB pixels into one int array, running a horizontal then a
 * vertical box blur over it three times, and writing the result into a new ARGB_8888 bitmap of the
 * same size. The source bitmap is only read. boxBlur returns a fresh array on each call, so every
 * pass reads the previous pass's output. index maps a line and a position on that line to the
 * array slot. Repeated box passes approximate a Gaussian blur.
 */
package effects;

import android.graphics.Bitmap;

/** Blurs a bitmap in plain Java: three box-blur passes of the given radius in pixels. */
public final class BlurUtils {
    private BlurUtils() {
    }

    /**
     * A radius below 0.5 rounds to 0, so no pass runs and the result is an unblurred ARGB_8888
     * copy of the source.
     */
    public static Bitmap blur(Bitmap source, float radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int r = Math.round(radius);
        if (r > 0) {
            // Each round blurs rows first, then columns; three rounds make six boxBlur calls in
            // all.
            for (int pass = 0; pass < 3; pass++) {
                pixels = boxBlur(pixels, width, height, r, true);
                pixels = boxBlur(pixels, width, height, r, false);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Slides a window of pixels [i - radius, i + radius] along each line, keeping running sums per
     * channel. The window is clipped at the line's ends, and edge pixels are averaged over fewer
     * samples, not padded. Example with radius 1 and length 4: outputs average {0,1}, {0,1,2},
     * {1,2,3}, then {2,3}.
     */
    private static int[] boxBlur(int[] in, int width, int height, int radius, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            long a = 0, rr = 0, g = 0, b = 0;
            int count = 0;
            // Fills the first window with positions 0..radius. The min keeps it inside lines
            // shorter than the radius, so count starts as min(radius, length - 1) + 1.
            for (int k = 0; k <= Math.min(radius, length - 1); k++) {
                int c = in[index(line, k, width, horizontal)];
                // The unsigned shift takes alpha as 0..255 without sign extension. The channels
                // are summed in longs.
                a += c >>> 24;
                rr += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
                count++;
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates each channel's average. count is never zero here,
                // because position i is always inside the window.
                out[index(line, i, width, horizontal)] = (int) (a / count) << 24 | (int) (rr / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                // After writing i, the pixel entering the window for i + 1 is added, if it is
                // still on the line.
                int add = i + radius + 1;
                if (add < length) {
                    int c = in[index(line, add, width, horizontal)];
                    a += c >>> 24;
                    rr += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                // The pixel leaving the window for i + 1 is removed. At i = radius that is
                // position 0.
                int remove = i - radius;
                if (remove >= 0) {
                    int c = in[index(line, remove, width, horizontal)];
                    a -= c >>> 24;
                    rr -= (c >> 16) & 0xff;
                    g -= (c >> 8) & 0xff;
                    b -= c & 0xff;
                    count--;
                }
            }
        }
        return out;
    }

    /**
     * In a horizontal pass, line is the row and i the column. In a vertical pass the roles swap,
     * so consecutive i step by width.
     */
    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }
}
