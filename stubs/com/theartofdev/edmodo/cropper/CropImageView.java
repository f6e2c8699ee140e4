package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for android-image-cropper: CropImageView shows a bitmap rotated and flipped as asked and cuts out the part under its crop window.
 */
public class CropImageView extends FrameLayout {

    /** The crop window over the image. */
    public final CropOverlayView cropOverlayView;
    private final ImageView imageView;
    private Bitmap originalBitmap;
    /** The original turned by {@link #degreesRotated} and flipped: what is shown and cut. */
    private Bitmap shownBitmap;
    private int degreesRotated;
    private boolean flipHorizontally;
    private boolean flipVertically;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropOverlayView = new CropOverlayView(context);
        addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows a new image upright and unflipped, with the crop window over all of it. */
    public void setImageBitmap(Bitmap bitmap) {
        originalBitmap = bitmap;
        degreesRotated = 0;
        flipHorizontally = false;
        flipVertically = false;
        applyTransform(true);
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        cropOverlayView.setFixedAspectRatio(fixAspectRatio);
    }

    /** Turns the image clockwise by {@code degrees} (negative: anticlockwise); the crop window starts over. */
    public void rotateImage(int degrees) {
        if (originalBitmap == null) {
            return;
        }
        degreesRotated = ((degreesRotated + degrees) % 360 + 360) % 360;
        // Flips are kept in screen axes, which a quarter turn swaps.
        if (degrees % 180 != 0) {
            boolean flip = flipHorizontally;
            flipHorizontally = flipVertically;
            flipVertically = flip;
        }
        // Unlike android-image-cropper, which turns the crop window along with the image, a
        // rotation here resets the window.
        applyTransform(true);
    }

    /** Mirrors the image left to right under the crop window. */
    public void flipImageHorizontally() {
        flipHorizontally = !flipHorizontally;
        applyTransform(false);
    }

    /** Mirrors the image top to bottom under the crop window. */
    public void flipImageVertically() {
        flipVertically = !flipVertically;
        applyTransform(false);
    }

    /** The part of the shown (rotated, flipped) image under the crop window, or null without an image. */
    public Bitmap getCroppedImage() {
        if (shownBitmap == null) {
            return null;
        }
        RectF bounds = cropOverlayView.getImageBounds();
        RectF window = new RectF(cropOverlayView.cropWindowHandler.rect);
        if (!window.intersect(bounds)) {
            window.set(bounds);
        }
        float scale = cropOverlayView.cropWindowHandler.scaleFactorWidth;
        int width = shownBitmap.getWidth();
        int height = shownBitmap.getHeight();
        int left = clamp(Math.round((window.left - bounds.left) * scale), 0, width - 1);
        int top = clamp(Math.round((window.top - bounds.top) * scale), 0, height - 1);
        int right = clamp(Math.round((window.right - bounds.left) * scale), left + 1, width);
        int bottom = clamp(Math.round((window.bottom - bounds.top) * scale), top + 1, height);
        return Bitmap.createBitmap(shownBitmap, left, top, right - left, bottom - top);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private void applyTransform(boolean resetWindow) {
        if (originalBitmap == null) {
            shownBitmap = null;
            imageView.setImageBitmap(null);
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degreesRotated);
        matrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        shownBitmap = matrix.isIdentity() ? originalBitmap : Bitmap.createBitmap(originalBitmap, 0, 0,
                originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
        imageView.setImageBitmap(shownBitmap);
        layoutImage(getWidth(), getHeight(), resetWindow);
    }

    /** Fits the shown image into the view (its own pixel size before layout) and tells the overlay where it is. */
    private void layoutImage(int viewWidth, int viewHeight, boolean resetWindow) {
        if (shownBitmap == null) {
            return;
        }
        float width = shownBitmap.getWidth();
        float height = shownBitmap.getHeight();
        RectF bounds;
        float scale;
        if (viewWidth <= 0 || viewHeight <= 0) {
            bounds = new RectF(0, 0, width, height);
            scale = 1;
            viewWidth = (int) width;
            viewHeight = (int) height;
        } else {
            // The library can also zoom in on the crop window; here the image is only fitted and
            // centred, never zoomed.
            float fit = Math.min(viewWidth / width, viewHeight / height);
            float left = (viewWidth - width * fit) / 2;
            float top = (viewHeight - height * fit) / 2;
            bounds = new RectF(left, top, left + width * fit, top + height * fit);
            scale = 1 / fit;
        }
        cropOverlayView.setImageBounds(bounds, scale, viewWidth, viewHeight, resetWindow);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage(w, h, false);
    }
}
