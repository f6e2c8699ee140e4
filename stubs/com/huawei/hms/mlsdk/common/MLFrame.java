package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

/** Stand-in for Huawei HMS ML's MLFrame: the bitmap an analyzer works on. */
public class MLFrame {
    private final Bitmap bitmap;

    private MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new MLFrame(bitmap);
    }

    public Bitmap getPreviewBitmap() {
        return bitmap;
    }
}
