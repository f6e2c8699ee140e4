/*
 * Shows a bitmap scaled to the view's width and lets the user pick a pixel color by touching it.
 * init builds the paints, the two TouchPoint objects (touchPoint holds the marker's x, pickerPoint
 * its y) and the matrix. setSourceBitmap stores the bitmap and, once the view has a width,
 * updatePicker fits the matrix and places the marker. onTouchEvent moves the marker and, on
 * release, samples the pixel under the finger into color and reports it to onColorPicked and to
 * the static listener. draw paints the bitmap and a marker circle filled with the pixel under it,
 * while onMeasure keeps the bitmap's aspect ratio.
 */
package com.bramerel.cut.erase.background.activity.clipboard.colorPicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.editor.util.ColorBrightness;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.clipboard.ClipboardActivity;

import app.core.DensityUtils;

import me.jfenn.colorpickerdialog.views.picker.PickerView;

import picker.ColorStickerListener;

import listener.LayoutListener;

import state.ImageColorPickerSavedState;

import motion.TouchPoint;

public class ImageColorPickerView extends PickerView {
    /**
     * Set through setOnColorStickerBorder. When a color is picked it is cast to ClipboardActivity,
     * so only a ClipboardActivity may be registered here, or the cast throws ClassCastException.
     */
    public static ColorStickerListener colorStickerListener;
    /**
     * Saved marker position as fractions of width and height. When it is non-null, updatePicker
     * restores the marker from it instead of hiding the marker.
     */
    public ImageColorPickerSavedState pickerState;
    public Bitmap bitmap;
    public Paint bitmapPaint, fillPaint, strokePaint;
    public Matrix matrix;
    /**
     * Last picked color, stored opaque because the pixel's alpha is replaced with 255 before it is
     * kept.
     */
    public int color;
    /**
     * Each point has a target position and a drawPosition that draw reads and update() advances
     * before every frame.
     */
    public TouchPoint touchPoint, pickerPoint;
    public int radius;
    public boolean firstDraw = true;
    /**
     * Fill color of the centered circle drawn before the first touch. It is static, so every
     * instance shares it.
     */
    public static int borderColor;

    public ImageColorPickerView(final Context mContext, AttributeSet mAttributeSet) {
        super(mContext, mAttributeSet);
    }

    public static void setOnColorStickerBorder(ColorStickerListener colorStickerListener1) {
        colorStickerListener = colorStickerListener1;
    }

    @Override
    public final PickerView.SavedState newState(Parcelable stateParcel) {
        return new ImageColorPickerSavedState(stateParcel);
    }

    @Override
    public int getColor() {
        return this.color;
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        if (this.bitmap != null) {
            this.touchPoint.update();
            this.pickerPoint.update();
            canvas.drawBitmap(this.bitmap, this.matrix, this.bitmapPaint);
            // firstDraw stays true until the first touch. Its circle is centered in the view.
            if (this.firstDraw) {
                this.fillPaint.setColor(borderColor);
                // The outline is white on a dark fill and black otherwise, so it stays visible
                // against the fill.
                this.strokePaint.setColor(ColorBrightness.isColorDark(ImageColorPickerView.borderColor) ? Color.WHITE : Color.BLACK);
                Canvas canvas2 = canvas;
                canvas2.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), (float) this.radius, this.fillPaint);
                canvas2.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), (float) this.radius, this.strokePaint);
            }
            // Maps the marker's view coordinates back to bitmap pixels by the bitmap-to-view size
            // ratio. Example: x 540 in a 1080-wide view over a 2000-wide bitmap gives 540 * 2000 /
            // 1080 = 1000.
            int xInBitmap = (int) ((((float) ((Integer) this.touchPoint.drawPosition).intValue()) * ((float) this.bitmap.getWidth())) / ((float) getWidth()));
            int yInBitmap = (int) ((((float) ((Integer) this.pickerPoint.drawPosition).intValue()) * ((float) this.bitmap.getHeight())) / ((float) getHeight()));
            // A hidden marker at minus the width, or one dragged past an edge, maps outside the
            // bitmap, so no sample is taken and no marker circle is drawn.
            if (xInBitmap >= 0 && xInBitmap < this.bitmap.getWidth() && yInBitmap >= 0 && yInBitmap < this.bitmap.getHeight()) {
                int pickedColor = this.bitmap.getPixel(xInBitmap, yInBitmap);
                // Forces alpha to 255, so a half-transparent red pixel 0x80FF0000 is shown as
                // 0xFFFF0000.
                int pickedColor2 = Color.argb(255, Color.red(pickedColor), Color.green(pickedColor), Color.blue(pickedColor));
                this.fillPaint.setColor(pickedColor2);
                this.strokePaint.setColor(ColorBrightness.isColorDark(pickedColor2) ? Color.WHITE : Color.BLACK);
                Canvas canvas3 = canvas;
                canvas3.drawCircle((float) ((Integer) this.touchPoint.drawPosition).intValue(), (float) ((Integer) this.pickerPoint.drawPosition).intValue(), (float) this.radius, this.fillPaint);
                canvas3.drawCircle((float) ((Integer) this.touchPoint.drawPosition).intValue(), (float) ((Integer) this.pickerPoint.drawPosition).intValue(), (float) this.radius, this.strokePaint);
            }
            // Redraw until both points have reached their positions.
            if (this.touchPoint.drawPosition != this.touchPoint.position || this.pickerPoint.drawPosition != this.pickerPoint.position) {
                postInvalidate();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.bitmap != null) {
            // The height follows the bitmap's aspect ratio at the measured width. Example: width
            // 1080 and a 2000x1500 bitmap give 1080 / 2000 * 1500 = 810.
            widthMeasureSpec = getMeasuredWidth();
            setMeasuredDimension(widthMeasureSpec, (int) ((((float) widthMeasureSpec) / ((float) this.bitmap.getWidth())) * ((float) this.bitmap.getHeight())));
        }
    }

    @Override
    public final void init() {
        setFocusable(true);
        setClickable(true);
        setWillNotDraw(false);
        this.touchPoint = new TouchPoint();
        this.pickerPoint = new TouchPoint();
        // The 50 dp marker radius and the 2 dp outline width are converted to pixels here.
        this.radius = DensityUtils.dpToPx(50.0f);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setDither(true);
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setFilterBitmap(true);
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(DensityUtils.dpToPx(2.0f));
        this.strokePaint.setAntiAlias(true);
        this.matrix = new Matrix();
        // Registers a layout listener built with this view; updatePicker does nothing until the
        // view has a non-zero width.
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(6, this));
    }

    // Fits the bitmap to the view width and places the picker from the saved state, if any.
    public final void updatePicker() {
        if (this.bitmap != null && getWidth() > 0) {
            // The matrix centers the bitmap on the origin, scales it by view width over bitmap
            // width, then moves its center to half the width and half the scaled height, so the
            // bitmap spans the full width from the top. Example: a 2000x1500 bitmap in a 1080 view
            // has ratio 0.54, scaled size 1080x810, and its center moved to (540, 405).
            float ratio = ((float) getWidth()) / ((float) this.bitmap.getWidth());
            this.matrix.reset();
            this.matrix.postTranslate((float) (-this.bitmap.getWidth() / 2), (float) (-this.bitmap.getHeight() / 2));
            this.matrix.postScale(ratio, ratio);
            this.matrix.postTranslate((float) (getWidth() / 2), (((float) this.bitmap.getHeight()) * ratio) / 2.0f);
            if (this.pickerState != null) {
                // Position and drawPosition are both set, so the marker appears at once instead of
                // moving there. y uses the scaled bitmap height, which matches the height
                // onMeasure sets. Example: ratioY 0.5 with ratio 0.54 and height 1500 gives y 405.
                this.touchPoint.position = this.touchPoint.drawPosition = (int) (((float) getWidth()) * this.pickerState.ratioX);
                this.pickerPoint.position = this.pickerPoint.drawPosition = (int) (this.pickerState.ratioY * ratio * ((float) this.bitmap.getHeight()));
                // Reports the stored color again rather than sampling the restored position.
                onColorPicked(this, this.color);
                ((ClipboardActivity) colorStickerListener).applyColor(color);
            } else {
                // Puts both coordinates at minus the view width, off the bitmap, so draw shows no
                // marker until the first touch.
                this.touchPoint.position = this.touchPoint.drawPosition = -getWidth();
                this.pickerPoint.position = this.pickerPoint.drawPosition = -getWidth();
            }
            postInvalidate();
        }
    }

    public final void setSourceBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.firstDraw = true;
        // Without a width the matrix cannot be computed yet. requestLayout then remeasures the
        // view for the new aspect ratio.
        if (getWidth() > 0) {
            updatePicker();
        }
        requestLayout();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Any touch ends the centered first-draw circle.
        this.firstDraw = false;
        // While no marker is placed (a coordinate still negative or zero), the marker jumps
        // straight to the finger.
        if (((Integer) this.touchPoint.drawPosition).intValue() < 0 || ((Integer) this.pickerPoint.drawPosition).intValue() <= 0) {
            this.touchPoint.position = this.touchPoint.drawPosition = (int) motionEvent.getX();
            this.pickerPoint.position = this.pickerPoint.drawPosition = (int) motionEvent.getY();
        } else {
            // Otherwise only the target and start time change, leaving drawPosition for update()
            // in draw to carry toward the target.
            this.touchPoint.position = (int) motionEvent.getX();
            this.touchPoint.startTime = System.currentTimeMillis();
            this.pickerPoint.position = (int) motionEvent.getY();
            this.pickerPoint.startTime = System.currentTimeMillis();
        }
        postInvalidate();
        // The color is sampled only on release, and from the event's coordinates rather than the
        // marker's draw position.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            int xInBitmap = (int) ((((float) this.bitmap.getWidth()) * motionEvent.getX()) / ((float) getWidth()));
            int yInBitmap = (int) ((((float) this.bitmap.getHeight()) * motionEvent.getY()) / ((float) getHeight()));
            if (xInBitmap >= 0 && xInBitmap < this.bitmap.getWidth() && yInBitmap >= 0 && yInBitmap < this.bitmap.getHeight()) {
                this.color = this.bitmap.getPixel(xInBitmap, yInBitmap);
                this.color = Color.argb(255, Color.red(this.color), Color.green(this.color), Color.blue(this.color));
                onColorPicked(this, this.color);
                ((ClipboardActivity) colorStickerListener).applyColor(this.color);
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public String getName() {
        return this.getContext().getString(R.string.colorPickerDialog_image);
    }
}
