/*
 * A FrameLayout that inflates a layout holding a SplashView, a pointer image and a preview image,
 * and wires them together for brush editing. It creates a small square bitmap and canvas, hands
 * the canvas to SplashView as its preview canvas and shows the same bitmap in the preview view, so
 * whatever SplashView draws there appears in the preview. Touches on SplashView go to a
 * ColorSplashController built with this container. The public setters forward brush and mode
 * settings to SplashView, and the finished image is read back from it.
 */
package com.bramerel.cut.erase.background.activity.cutout.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.core.DimenUtils;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.cutout.view.NoRecycleImageView;

import controller.ColorSplashController;

import brush.ControlStateListener;

public class SplashContainerView extends FrameLayout {
    public final Context context;
    /**
     * Square preview bitmap, written through drawCanvas by SplashView and displayed by
     * previewImageView.
     */
    public Bitmap drawBitmap;
    public Canvas drawCanvas;
    public NoRecycleImageView previewImageView;
    public NoRecycleImageView pointerImageView;
    public boolean addModeEnabled = false;
    public boolean moveModeEnabled = true;

    /**
     * The default is replaced by the screen width in pixels during setView.
     */
    public int viewWidth = 500;
    public SplashView splashView;
    /**
     * Starts at 30 and is kept in step with the last size passed to setStrokeWidth.
     */
    public float strokeWidth;

    public SplashContainerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        setView(context);
    }

    /** Releases the bitmap shown by the given view and clears its image. */
    public static void recycleImageView(NoRecycleImageView imageView) {
        if (imageView != null) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
            if (bitmapDrawable != null) {
                // The callback is cleared before recycling so the drawable drops its link to the
                // view, and the image is set to null afterwards so the view does not draw a
                // recycled bitmap.
                imageView.setBackgroundResource(0);
                bitmapDrawable.setCallback(null);
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                imageView.setImageBitmap(null);
            }
        }
    }

    private void setView(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.splash_container_view2, this, true);
        // For example, on a screen with density 3 this gives a 300 by 300 pixel bitmap.
        int size = DimenUtils.dpToPx(context, 100.0f);
        this.drawBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        this.drawCanvas = new Canvas(this.drawBitmap);
        this.strokeWidth = 30.0f;
        this.viewWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        this.splashView = findViewById(R.id.splashView);
        this.pointerImageView = findViewById(R.id.pointerView);
        this.pointerImageView.setFromName("ManualCircleView");
        SplashView splashView = this.splashView;
        // Must be set before SplashView draws its preview, because that drawing lands in
        // drawBitmap through this canvas.
        splashView.previewCanvas = this.drawCanvas;
        splashView.setColorSplashImageViewOnTouchListener(new ColorSplashController(24, this));
        this.previewImageView = (NoRecycleImageView) findViewById(R.id.previewImgView);
        this.previewImageView.setFromName("ManualPreviewView");
        this.previewImageView.setImageBitmap(this.drawBitmap);
    }

    /**
     * Returns null if the layout held no SplashView.
     */
    public Bitmap getResultBitmap() {
        SplashView splashView = this.splashView;
        if (splashView != null) {
            return splashView.getResultBitmap();
        }
        return null;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAddMode(boolean enabled) {
        if (this.splashView != null) {
            this.splashView.setAddMode(enabled);
        }
    }

    public void setControlEnableListener(ControlStateListener controlStateListener) {
        SplashView splashView = this.splashView;
        if (splashView != null) {
            splashView.setControlStateListener(controlStateListener);
        }
    }

    public void setMoveMode(boolean enabled) {
        if (this.splashView != null) {
            this.splashView.setMoveMode(enabled);
        }
    }

    public void setPaintBrushStyle(int style) {
        SplashView splashView = this.splashView;
        if (splashView != null) {
            splashView.setPaintBrushStyle(style);
        }
    }

    /**
     * The pointer view is resized to the same pixel size as the brush so it outlines the stroke;
     * when splashView is null, nothing changes, strokeWidth included.
     */
    public void setStrokeWidth(int size) {
        SplashView splashView = this.splashView;
        if (splashView != null) {
            splashView.setStrokeWidth(size);
            this.pointerImageView.getLayoutParams().height = size;
            this.pointerImageView.getLayoutParams().width = size;
            this.strokeWidth = (float) size;
        }
    }
}
