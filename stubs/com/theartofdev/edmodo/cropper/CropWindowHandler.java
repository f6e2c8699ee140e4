package com.theartofdev.edmodo.cropper;

import android.graphics.RectF;

/**
 * Stand-in for android-image-cropper: CropWindowHandler holds the crop window and its limits.
 */
public final class CropWindowHandler {

    /** The crop window in the overlay's coordinates. */
    public final RectF rect = new RectF();
    private final RectF rectCopy = new RectF();
    public float maxWindowWidth;
    public float maxWindowHeight;
    public float maxResultWidth = 99999;
    public float maxResultHeight = 99999;
    /** Image pixels per overlay pixel. */
    public float scaleFactorWidth = 1;
    public float scaleFactorHeight = 1;

    /** A copy of the crop window, free to change. */
    public RectF getRect() {
        rectCopy.set(rect);
        return rectCopy;
    }
}
