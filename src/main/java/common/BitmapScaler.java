/*
 * Blurs a bitmap by shrinking it and scaling it back up; the result has the input's size and the
 * input is not modified.
 */
package common;

import android.graphics.Bitmap;

/** Softens a bitmap by shrinking it by a factor and stretching it back to its size. */
public final class BitmapScaler {
    private BitmapScaler() {
    }

    public static Bitmap scale(Bitmap bitmap, float factor) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Example: factor 4 on a 1000×600 bitmap gives 250×150, never below 1×1. Bilinear
        // filtering in both steps turns the lost detail into blur.
        int smallWidth = Math.max(1, Math.round(width / factor));
        int smallHeight = Math.max(1, Math.round(height / factor));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, smallWidth, smallHeight, true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }
}
