package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.blend2.ScaleGestureHandler;

/**
 * Stand-in for android-image-cropper: CropOverlayView is the crop window over the image, moved by drag, resized by pinch, kept to a fixed ratio when asked.
 */
public class CropOverlayView extends View {

    /** The crop window and its limits. */
    public final CropWindowHandler cropWindowHandler = new CropWindowHandler();
    private final RectF imageBounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;
    private float lastX, lastY;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
        shadePaint.setColor(0x88000000);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureHandler(this));
    }

    public void setAspectRatioX(int aspectRatioX) {
        if (aspectRatioX <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (this.aspectRatioX != aspectRatioX) {
            this.aspectRatioX = aspectRatioX;
            initCropWindow();
        }
    }

    public void setAspectRatioY(int aspectRatioY) {
        if (aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (this.aspectRatioY != aspectRatioY) {
            this.aspectRatioY = aspectRatioY;
            initCropWindow();
        }
    }

    void setFixedAspectRatio(boolean fixedAspectRatio) {
        if (this.fixedAspectRatio != fixedAspectRatio) {
            this.fixedAspectRatio = fixedAspectRatio;
            initCropWindow();
        }
    }

    /**
     * Places the image at {@code bounds} with {@code scale} image pixels per overlay pixel. A window already set
     * keeps its place relative to the image unless {@code reset} is true.
     */
    void setImageBounds(RectF bounds, float scale, float maxWidth, float maxHeight, boolean reset) {
        RectF old = new RectF(imageBounds);
        imageBounds.set(bounds);
        cropWindowHandler.scaleFactorWidth = scale;
        cropWindowHandler.scaleFactorHeight = scale;
        cropWindowHandler.maxWindowWidth = maxWidth;
        cropWindowHandler.maxWindowHeight = maxHeight;
        if (reset || old.isEmpty() || cropWindowHandler.rect.isEmpty()) {
            initCropWindow();
        } else {
            float sx = bounds.width() / old.width();
            float sy = bounds.height() / old.height();
            cropWindowHandler.rect.set(bounds.left + (cropWindowHandler.rect.left - old.left) * sx, bounds.top + (cropWindowHandler.rect.top - old.top) * sy,
                    bounds.left + (cropWindowHandler.rect.right - old.left) * sx, bounds.top + (cropWindowHandler.rect.bottom - old.top) * sy);
            invalidate();
        }
    }

    /** The image area the crop window may cover, in overlay coordinates. */
    RectF getImageBounds() {
        return imageBounds;
    }

    /** The whole image, or the largest centred window of the fixed aspect ratio. */
    private void initCropWindow() {
        RectF window = new RectF(imageBounds);
        if (fixedAspectRatio && !window.isEmpty()) {
            float ratio = aspectRatioX / (float) aspectRatioY;
            if (window.width() / window.height() > ratio) {
                float width = window.height() * ratio;
                window.left = window.centerX() - width / 2;
                window.right = window.left + width;
            } else {
                float height = window.width() / ratio;
                window.top = window.centerY() - height / 2;
                window.bottom = window.top + height;
            }
        }
        cropWindowHandler.rect.set(window);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In the library pinch resizing works only with multi-touch enabled, which is off by
        // default; here every event reaches the scale detector.
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1) {
            return true;
        }
        // The library also resizes the window by dragging its edges and corners; here one finger
        // only moves it, kept inside the image.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return cropWindowHandler.rect.contains(lastX, lastY);
            case MotionEvent.ACTION_MOVE:
                RectF rect = cropWindowHandler.rect;
                float dx = Math.max(imageBounds.left - rect.left, Math.min(imageBounds.right - rect.right, event.getX() - lastX));
                float dy = Math.max(imageBounds.top - rect.top, Math.min(imageBounds.bottom - rect.bottom, event.getY() - lastY));
                rect.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = cropWindowHandler.rect;
        if (rect.isEmpty()) {
            return;
        }
        // The library also draws guidelines and corner handles; here only the shade around the
        // window and its border are drawn.
        canvas.drawRect(imageBounds.left, imageBounds.top, imageBounds.right, rect.top, shadePaint);
        canvas.drawRect(imageBounds.left, rect.bottom, imageBounds.right, imageBounds.bottom, shadePaint);
        canvas.drawRect(imageBounds.left, rect.top, rect.left, rect.bottom, shadePaint);
        canvas.drawRect(rect.right, rect.top, imageBounds.right, rect.bottom, shadePaint);
        canvas.drawRect(rect, borderPaint);
    }
}
