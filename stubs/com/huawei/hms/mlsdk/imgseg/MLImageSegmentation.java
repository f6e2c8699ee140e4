package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

/** Stand-in for Huawei HMS ML image segmentation: a segmentation result, the foreground cut out of the frame. */
public class MLImageSegmentation {
    /**
     * HMS also gives masks, grayscale and original; here only foreground.
     */
    private Bitmap foreground;

    public MLImageSegmentation(Bitmap foreground) {
        this.foreground = foreground;
    }

    public Bitmap getForeground() {
        return foreground;
    }
}
