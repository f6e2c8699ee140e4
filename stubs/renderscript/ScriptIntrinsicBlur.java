package renderscript;

/**
 * Stand-in for RenderScript (android.renderscript): ScriptIntrinsicBlur blurs an allocation in plain Java with three box blurs in a row.
 */
public class ScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        // Unlike the intrinsic, which also accepts U8 elements, only four-byte elements pass here.
        if (element.bytes != 4) {
            throw new IllegalArgumentException("Unsupported element type.");
        }
        return new ScriptIntrinsicBlur();
    }

    /** Sets the blur radius; like the intrinsic, only values above 0 and up to 25 are taken. */
    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    /** Writes the blurred input into {@code output}, which must be of the input's size. */
    public void forEach(Allocation output) {
        if (output.width != input.width || output.height != input.height) {
            throw new IllegalArgumentException("Input and output sizes differ.");
        }
        int width = input.width;
        int height = input.height;
        // The intrinsic applies a true Gaussian, but here three passes of a box approximate it, so
        // pixel values differ. For example, the default radius 5 gives box = round(2.5) = 3, a
        // 7-pixel window.
        int box = Math.max(1, Math.round(radius / 2));
        int[] pixels = input.pixels.clone();
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, box, true);
            boxBlur(buffer, pixels, width, height, box, false);
        }
        System.arraycopy(pixels, 0, output.pixels, 0, pixels.length);
    }

    /** Averages each channel over 2 * box + 1 pixels along rows (or columns), repeating the edge pixels. */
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
