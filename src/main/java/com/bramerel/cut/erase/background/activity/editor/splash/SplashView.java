/*
 * Replaces the ImageView's normal drawing: setImageBitmap only stores sourceBitmap, and onDraw
 * stretches that bitmap over the full view bounds before drawing either the sticker (mode 0) or
 * the erase strokes (any other mode). Touches follow the same split: mode 0 drags the sticker by
 * the finger's movement, and any other mode records a stroke through trackStroke. Both stop while
 * locked.
 */
package com.bramerel.cut.erase.background.activity.editor.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.sticker.DualBitmapSticker;
import app.sticker.Sticker;
import brush.StrokeImageView;

/**
 * The blur-splash layer: shows {@link #sourceBitmap} stretched over the view and, in shape mode
 * (0), a draggable shape sticker, or in draw mode (1), the finger strokes that cut through it.
 * {@link #drawing} shows the brush size while its slider moves.
 */
public class SplashView extends StrokeImageView {
    public boolean drawing;
    public Bitmap sourceBitmap;
    public int mode;
    public Sticker currentSticker;
    private float lastX;
    private float lastY;

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrushBitmapSize(int size) {
        strokePaint.setStrokeWidth(size);
        // The size circle stays until the next stroke starts in draw mode; in shape mode no touch
        // clears it.
        drawing = true;
        invalidate();
    }

    /** 0 shows the shape sticker, 1 the finger strokes. */
    public void setCurrentSplashMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // super is not called, so the ImageView holds no drawable and only onDraw below shows the
        // bitmap.
        sourceBitmap = bitmap;
        invalidate();
    }

    /** Shows the shape centred, its longer side half the view's shorter side. */
    public void setSticker(DualBitmapSticker sticker, int position) {
        // The view must be laid out, because with width 0 the scale is 0. On a 1080x1920 view a
        // 400x200 shape gets side 540, scale 1.35, size 540x270 and offset (270, 825).
        float side = Math.min(getWidth(), getHeight()) / 2f;
        // Taking the max with 1 avoids dividing by zero for a sticker of zero size.
        float scale = side / Math.max(1, Math.max(sticker.getWidth(), sticker.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        sticker.setMatrix(matrix);
        currentSticker = sticker;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        if (mode == 0) {
            if (currentSticker == null) {
                return false;
            }
            float x = event.getX();
            float y = event.getY();
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The matrix is copied before the move is added, so the new matrix reaches the
                // sticker through setMatrix instead of changing the old one in place.
                Matrix matrix = new Matrix(currentSticker.matrix);
                matrix.postTranslate(x - lastX, y - lastY);
                currentSticker.setMatrix(matrix);
                invalidate();
            }
            // These are updated on every action, including down, so each move measures from the
            // last event and the first move of a gesture does not jump.
            lastX = x;
            lastY = y;
            // Every event is consumed in shape mode wherever the finger lands; there is no hit
            // test on the sticker.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            drawing = false;
        }
        return trackStroke(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap != null) {
            // A null source rect uses the whole bitmap; the destination is the full view, so a
            // bitmap of another aspect ratio is stretched.
            canvas.drawBitmap(sourceBitmap, (Rect) null, new RectF(0, 0, getWidth(), getHeight()), null);
        }
        if (mode == 0) {
            // A hidden sticker stays set and still moves with drags; it is only not drawn.
            if (currentSticker != null && currentSticker.visible) {
                currentSticker.draw(canvas);
            }
        } else {
            drawStrokes(canvas);
        }
        // Drawn after the content in either mode, so the circle sits on top.
        if (drawing) {
            drawSizePreview(canvas);
        }
    }
}
