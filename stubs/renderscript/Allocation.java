package renderscript;

import android.graphics.Bitmap;

/**
 * Stand-in for RenderScript (android.renderscript): Allocation holds a copy of a bitmap's pixels that the blur reads or writes.
 */
public class Allocation {
    final int width;
    final int height;
    final int[] pixels;

    private Allocation(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new Allocation(width, height, pixels);
    }

    /** Writes the pixels into {@code bitmap}, which must be mutable and of the same size. */
    public void copyTo(Bitmap bitmap) {
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            throw new IllegalArgumentException("Cannot update allocation from bitmap, sizes mismatch");
        }
        // Unlike RenderScript, the bitmap's config is not checked against the element here, so any
        // mutable bitmap of this size is written.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
