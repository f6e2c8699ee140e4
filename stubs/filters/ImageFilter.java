package filters;

import android.graphics.Bitmap;

import java.util.LinkedList;

/** Stand-in for GPUImage's GPUImageFilter: one image operation run on the bitmap's pixels in Java (the base passes them through). */
public class ImageFilter {
    public int program;
    public int outputWidth;
    public int outputHeight;
    private final LinkedList<Runnable> drawTasks = new LinkedList<>();

    public ImageFilter() {
    }

    public void init() {
        // Compiles no shader; GPUImage builds and links a GL program here.
        program = 1;
    }

    public void destroy() {
        // Deletes no GL program, unlike GPUImage's destroy.
        program = 0;
        synchronized (drawTasks) {
            drawTasks.clear();
        }
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    /** Keeps a task for the GL thread; no GL thread runs here, so the tasks are only held. */
    public void queueTask(Runnable task) {
        synchronized (drawTasks) {
            drawTasks.add(task);
        }
    }

    /** Returns a new bitmap with this filter applied to the source's pixels. */
    public Bitmap render(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        filterPixels(pixels, width, height);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Changes the ARGB pixels in place. */
    protected void filterPixels(int[] pixels, int width, int height) {
    }

    /** Applies a 4x5 colour matrix (rows R, G, B, A; offsets in 0-255 units) to every pixel. */
    protected static void applyColorMatrix(int[] pixels, float[] m) {
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int a = c >>> 24;
            int r = (c >> 16) & 0xff;
            int g = (c >> 8) & 0xff;
            int b = c & 0xff;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            pixels[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
        }
    }

    protected static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : Math.round(value);
    }
}
