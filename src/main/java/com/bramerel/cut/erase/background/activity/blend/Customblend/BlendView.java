/*
 * A custom view that holds a list of BlendLayer entries, draws each one's bitmap through its own
 * matrix, and lets the user move, scale and rotate the selected layer by touch. setItemSelection
 * picks which layer onTouchEvent edits. fitToView sizes the view to the first layer's aspect ratio
 * and places both layers, so it needs at least two entries. onTouchEvent carries state from one
 * event to the next through touchMode, the down point, pivot and savedMatrix. Each gesture starts
 * from savedMatrix and rebuilds the layer's matrix from it on every move, and onDraw then paints
 * the layers plus yellow centre guides while a drag is snapped.
 */
package com.bramerel.cut.erase.background.activity.blend.Customblend;

import gesture.GestureHandler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.blend2.ScaleGestureHandler;
import app.blend2.BlendLayer;

public class BlendView extends FrameLayout {
    /**
     * Angle in degrees between the two pointers on the latest pinch move, as returned by angleOf.
     */
    public float angle;
    public final Rect clipBounds;
    /**
     * Pointer spacing on the latest pinch move; divided by startDistance it gives the scale
     * factor.
     */
    public float distance;
    /**
     * Set while a drag has snapped the layer's centre onto the vertical centre line; onDraw draws
     * that line only while this is true.
     */
    public boolean guideHorizontal;
    /**
     * Set while a drag has snapped the layer's centre onto the horizontal centre line; onDraw
     * draws that line only while this is true.
     */
    public boolean guideVertical;
    public int height;
    public int mode;
    /**
     * Becomes true on any move event; the next up or pointer-up clears it.
     */
    public boolean moved;
    /**
     * Scratch input for Matrix.mapPoints: the layer-space point to map.
     */
    public final float[] pointBuffer;
    /**
     * Scratch output of Matrix.mapPoints: that point in view coordinates.
     */
    public final float[] mappedPoints;
    public int width;
    /**
     * Position of the first finger at ACTION_DOWN; drag moves translate by the total offset from
     * here.
     */
    public float downX,downY;
    public final Paint paint;
    /**
     * Layer that touch gestures edit; null until setItemSelection runs, and while it is null
     * touches change no matrix.
     */
    public BlendLayer selected;
    /**
     * Reference angle for a pinch, taken at ACTION_POINTER_DOWN and subtracted from each move's
     * angle.
     */
    public float startAngle;
    /**
     * Reference pointer spacing for a pinch, taken at ACTION_POINTER_DOWN; it is the denominator
     * of the scale factor.
     */
    public float startDistance;
    /**
     * Layers in draw order: index 0 is drawn first, so later entries paint on top.
     */
    public final ArrayList stickerList;
    /**
     * Copy of the selected layer's matrix at the start of a gesture; every move rebuilds the
     * matrix from this copy, so changes never add up across events.
     */
    public final Matrix savedMatrix;
    /**
     * Scratch matrix that each move builds before copying it into the selected layer.
     */
    public final Matrix tempMatrix;
    /**
     * Scratch point used to find the dragged layer's centre in view coordinates for snapping.
     */
    public final PointF centerPoint;
    /**
     * Selected layer's bitmap centre mapped into view coordinates; scale and rotation turn about
     * this point.
     */
    public PointF pivot;
    /**
     * Gesture state: onTouchEvent sets 1 for a one-finger drag, 2 for a two-finger scale and
     * rotate, and 0 when a finger lifts.
     */
    public int touchMode;
    public final int touchSlop;

    /**
     * Starts with no layer selected, room for two layers, and a paint for the guide lines.
     */
    @SuppressLint({"WrongConstant"})
    public BlendView(final Context context, final AttributeSet set) {
        super(context, set, 0);
        this.mode = 1;
        this.selected = null;
        this.stickerList = new ArrayList(2);
        this.savedMatrix = new Matrix();
        this.tempMatrix = new Matrix();
        this.mappedPoints = new float[2];
        this.pointBuffer = new float[2];
        this.centerPoint = new PointF();
        this.pivot = new PointF();
        this.paint = new Paint();
        this.startDistance = 0.0f;
        this.startAngle = 0.0f;
        this.touchMode = 0;
        this.moved = false;
        new PointF();
        this.clipBounds = new Rect();
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Platform distance in pixels a finger may travel before it counts as a move; ACTION_UP
        // compares against it in both axes.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        final int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        final GestureDetector gestureDetector = new GestureDetector(this.getContext(), new GestureHandler(this));
        final ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(this.getContext(), new ScaleGestureHandler(this));
        gestureDetector.setIsLongpressEnabled(false);
        scaleGestureDetector.setQuickScaleEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scaleGestureDetector.setStylusScaleEnabled(false);
        }
        this.getWidth();
        this.getHeight();
        // Paint for the centre guide lines: anti-aliased, 6px wide, round caps, yellow.
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(6.0f);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setColor(Color.parseColor("#FCCF00"));
    }

    /**
     * Returns the distance between the first two pointers, or 0 for a null event or fewer than two
     * pointers; pointers at (0,0) and (3,4) give 5.
     */
    public static float spacing(final MotionEvent motionEvent) {
        if (motionEvent != null && motionEvent.getPointerCount() >= 2) {
            final float x = motionEvent.getX(0);
            final float y = motionEvent.getY(0);
            final float x2 = motionEvent.getX(1);
            final float y2 = motionEvent.getY(1);
            final double dx = x - x2;
            final double dy = y - y2;
            return (float)Math.sqrt(dx * dx + dy * dy);
        }
        return 0.0f;
    }

    /**
     * Returns the direction in degrees, from -180 to 180, of pointer 0 as seen from pointer 1, or
     * 0 for a null event or a single pointer. Screen y grows downward, so pointer 0 at (0,10) and
     * pointer 1 at (0,0) give 90.
     */
    public static float angleOf(final MotionEvent motionEvent) {
        if (motionEvent != null && motionEvent.getPointerCount() >= 2) {
            return (float)Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1)));
        }
        return 0.0f;
    }

    public void setEraseType(final int eraseType) {
    }

    /**
     * Resizes this view to the largest box with the first layer's aspect ratio that fits the width
     * and height fields. It then maps the first layer exactly onto that box and scales the second
     * layer to cover it, centred. Layer 0 ends disabled and layer 1 enabled, both at full alpha.
     */
    public final void fitToView() {
        final ArrayList stickers = this.stickerList;
        final BlendLayer sticker = (BlendLayer) stickers.get(0);
        sticker.enabled = false;
        sticker.paint.setAlpha(255);
        final BlendLayer sticker2 = (BlendLayer) stickers.get(1);
        sticker2.enabled = true;
        sticker2.paint.setAlpha(255);
        double viewWidth = this.width;
        double viewHeight = this.height;
        final double bitmapWidth = sticker.getBitmapWidth();
        final double bitmapHeight = sticker.getBitmapHeight();
        // Fit the base layer inside the view while keeping its aspect ratio
        if (bitmapWidth / bitmapHeight >= 1.0) {
            // Landscape or square bitmap: match the width first. A 1000x500 bitmap in a 1080x1920
            // area gives height 540, so the box is 1080x540.
            final double fittedHeight = viewWidth / bitmapWidth * bitmapHeight;
            if (fittedHeight > viewHeight) {
                // Too tall, so shrink both sides by the same factor. A 1200x1000 bitmap in
                // 1000x400 gives height 833.3, scale 0.48 and a 480x400 box.
                final double scale = viewHeight / fittedHeight;
                viewWidth *= scale;
                viewHeight = scale * fittedHeight;
            }
            else {
                viewHeight = fittedHeight;
            }
        }
        else {
            // Portrait bitmap: match the height first. A 1000x2000 bitmap in 1080x1920 gives width
            // 960, so the box is 960x1920.
            final double fittedWidth = viewHeight / bitmapHeight * bitmapWidth;
            if (fittedWidth > viewWidth) {
                final double scale = viewWidth / fittedWidth;
                viewHeight *= scale;
                viewWidth = scale * fittedWidth;
            }
            else {
                viewWidth = fittedWidth;
            }
        }
        // The int cast truncates, dropping any fraction of a pixel from either side.
        final int[] array = { (int)viewWidth, (int)viewHeight };
        // The cast requires the parent to give this view LinearLayout.LayoutParams; any other type
        // throws ClassCastException.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.getLayoutParams();
        layoutParams.width = array[0];
        layoutParams.height = array[1];
        this.setLayoutParams(layoutParams);
        final Matrix.ScaleToFit fit = Matrix.ScaleToFit.FILL;
        final int boxWidth = array[0];
        final int boxHeight = array[1];
        final Matrix matrix = new Matrix();
        final Matrix matrix2 = sticker.matrix;
        matrix.set(matrix2);
        final RectF rectF = new RectF(0.0f, 0.0f, (float)sticker.getBitmapWidth(), (float)sticker.getBitmapHeight());
        final RectF rectF2 = new RectF(0.0f, 0.0f, (float)boxWidth, (float)boxHeight);
        matrix.reset();
        // FILL stretches the bitmap rectangle onto the box; because the box has the bitmap's own
        // aspect ratio, the only distortion comes from rounding. The mask matrix receives the same
        // mapping.
        matrix.setRectToRect(rectF, rectF2, fit);
        matrix2.set(matrix);
        sticker.maskMatrix.set(matrix);
        // Centre-crop: the larger ratio makes the second layer cover the whole box. For a 1080x540
        // box and a 500x500 bitmap the scale is max(2.16, 1.08) = 2.16, giving 1080x1080. The
        // layer is then shifted by (0, -270), so the overflow is split equally above and below.
        final float max = Math.max((float) array[0] / sticker2.getBitmapWidth(), (float) array[1] / sticker2.getBitmapHeight());
        final Matrix matrix3 = sticker2.matrix;
        final Matrix matrix4 = new Matrix(matrix3);
        matrix4.reset();
        matrix4.postScale(max, max);
        matrix4.postTranslate((array[0] - sticker2.getBitmapWidth() * max) / 2.0f, (array[1] - sticker2.getBitmapHeight() * max) / 2.0f);
        matrix3.set(matrix4);
        if (this.selected != null) {
            this.invalidate();
        }
    }

    /**
     * Copies the canvas clip rectangle after the children have drawn, so clipBounds holds the area
     * of the latest draw pass.
     */
    @Override
    public final void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
        this.clipBounds.set(canvas.getClipBounds());
    }

    public ArrayList<BlendLayer> getStickerList() {
        return this.stickerList;
    }

    /**
     * Layers without a bitmap are skipped. Enabled layers draw with their own paint, so its alpha
     * applies, and disabled layers draw with no paint.
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < this.stickerList.size(); ++i) {
            final BlendLayer blendLayer = (BlendLayer) this.stickerList.get(i);
            if (blendLayer.bitmap != null) {
                canvas.save();
                if (blendLayer.enabled) {
                    canvas.drawBitmap(blendLayer.bitmap, blendLayer.matrix, blendLayer.paint);
                }
                else {
                    canvas.drawBitmap(blendLayer.bitmap, blendLayer.matrix, null);
                }
                canvas.restore();
            }
        }
        final BlendLayer selected = this.selected;
        final Paint paint = this.paint;
        // Guides appear only during a one-finger drag with a snap active; lifting sets touchMode
        // to 0, which hides them on the next draw.
        if (selected != null && this.guideVertical && this.touchMode == 1) {
            canvas.drawLine(this.getWidth() / 2.0f, 0.0f, this.getWidth() / 2.0f, (float)this.getHeight(), paint);
        }
        if (this.selected != null && this.guideHorizontal && this.touchMode == 1) {
            canvas.drawLine(0.0f, this.getHeight() / 2.0f, (float)this.getWidth(), this.getHeight() / 2.0f, paint);
        }
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.getWidth();
        this.getHeight();
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.getWidth();
        this.getHeight();
    }

    /**
     * Always returns true, so the view receives the rest of each gesture. ACTION_DOWN starts a
     * drag, ACTION_POINTER_DOWN switches to scale and rotate, and each move rebuilds the selected
     * layer's matrix from savedMatrix.
     */
    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        final BlendLayer selected = this.selected;
        final int actionMasked = motionEvent.getActionMasked();
        final Matrix savedMatrix = this.savedMatrix;
        final float[] mappedPoints = this.mappedPoints;
        final float[] pointBuffer = this.pointBuffer;
        float offsetY = 0.0f;
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked == MotionEvent.ACTION_UP) {
                if (this.touchMode == 1) {
                    final float moveX = Math.abs(motionEvent.getX() - this.downX);
                    final float slop = this.touchSlop;
                    if (moveX < slop && Math.abs(motionEvent.getY() - this.downY) < slop && this.selected != null) {
                        this.touchMode = 4;
                    }
                }
                // Lifting the last finger ends the gesture, and the guides stop drawing because
                // touchMode is no longer 1.
                this.touchMode = 0;
                if (this.moved && selected != null) {
                    this.moved = false;
                    selected.maskMatrix.getValues(new float[9]);
                    selected.matrix.getValues(new float[9]);
                }
            }
            else if (actionMasked == MotionEvent.ACTION_MOVE) {
                this.moved = true;
                final int touchMode = this.touchMode;
                final Matrix tempMatrix = this.tempMatrix;
                if (touchMode != 1) {
                    // Scale and rotate both turn about the pivot fixed at ACTION_POINTER_DOWN.
                    // Spacing that grows from 200 to 300 scales by 1.5. The angle change is cast
                    // to int, so 12.7 degrees rotates by 12 and -12.7 by -12.
                    if (touchMode == 2 && selected != null) {
                        this.angle = angleOf(motionEvent);
                        this.distance = spacing(motionEvent);
                        tempMatrix.set(savedMatrix);
                        final float scaleFactor = this.distance / this.startDistance;
                        final PointF pivot2 = this.pivot;
                        tempMatrix.postScale(scaleFactor, scaleFactor, pivot2.x, pivot2.y);
                        final PointF pivot3 = this.pivot;
                        tempMatrix.postRotate((int)(this.angle - this.startAngle), pivot3.x, pivot3.y);
                        selected.matrix.set(tempMatrix);
                    }
                }
                else if (selected != null) {
                    // Drag: the finger's total offset from ACTION_DOWN is applied to the saved
                    // matrix, not a per-event delta.
                    tempMatrix.set(savedMatrix);
                    tempMatrix.postTranslate(motionEvent.getX() - this.downX, motionEvent.getY() - this.downY);
                    final Matrix matrix = selected.matrix;
                    matrix.set(tempMatrix);
                    final PointF centerPoint = this.centerPoint;
                    // The layer's bitmap centre, mapped through the new matrix, is the point
                    // tested for snapping.
                    centerPoint.set(selected.getBitmapWidth() * 1.0f / 2.0f, selected.getBitmapHeight() * 1.0f / 2.0f);
                    pointBuffer[0] = centerPoint.x;
                    pointBuffer[1] = centerPoint.y;
                    matrix.mapPoints(mappedPoints, pointBuffer);
                    centerPoint.set(mappedPoints[0], mappedPoints[1]);
                    // Snap the layer's centre onto the view's centre lines when it is within 10px
                    float offsetX;
                    // The snap window is open at both ends. With a width of 1000, a centre at 495
                    // gives offsetX 5 and turns on the vertical guide, while a centre at exactly
                    // 490 or 510 does not snap.
                    if (!(centerPoint.x <= this.getWidth() / 2.0f - 10.0f) && !(centerPoint.x >= this.getWidth() / 2.0f + 10.0f)) {
                        offsetX = this.getWidth() / 2.0f - centerPoint.x;
                        this.guideVertical = true;
                    }
                    else {
                        this.guideVertical = false;
                        offsetX = 0.0f;
                    }
                    if (!(centerPoint.y <= this.getHeight() / 2.0f - 10.0f) && !(centerPoint.y >= this.getHeight() / 2.0f + 10.0f)) {
                        offsetY = this.getHeight() / 2.0f - centerPoint.y;
                        this.guideHorizontal = true;
                    }
                    else {
                        this.guideHorizontal = false;
                    }
                    // The snap offset is added after the drag translation, so the layer jumps onto
                    // the centre line while the finger stays inside the window.
                    matrix.postTranslate(offsetX, offsetY);
                }
            }
            else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                // Saving here makes the pinch start from the layer's current matrix, including any
                // drag already done with the first finger.
                if (selected != null) {
                    selected.maskMatrix.set(selected.matrix);
                    savedMatrix.set(selected.matrix);
                }
                this.startDistance = spacing(motionEvent);
                this.startAngle = angleOf(motionEvent);
                final BlendLayer selected2 = this.selected;
                if (selected2 == null) {
                    this.pivot.set(0.0f, 0.0f);
                }
                else {
                    final PointF pivot = this.pivot;
                    // The pivot is the selected layer's bitmap centre, mapped into view
                    // coordinates.
                    pivot.set(selected2.getBitmapWidth() * 1.0f / 2.0f, selected2.getBitmapHeight() * 1.0f / 2.0f);
                    pointBuffer[0] = pivot.x;
                    pointBuffer[1] = pivot.y;
                    selected2.matrix.mapPoints(mappedPoints, pointBuffer);
                    pivot.set(mappedPoints[0], mappedPoints[1]);
                }
                this.pivot = this.pivot;
                this.touchMode = 2;
            }
            else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                // Lifting one of two fingers sets touchMode to 0, so the remaining finger does not
                // drag until a new ACTION_DOWN.
                this.touchMode = 0;
                if (this.moved && selected != null) {
                    this.moved = false;
                    selected.maskMatrix.getValues(new float[9]);
                    selected.matrix.getValues(new float[9]);
                }
            }
            // Any action other than ACTION_DOWN, handled or not, requests a redraw here.
            this.invalidate();
        }
        else {
            // ACTION_DOWN begins a one-finger drag from this point.
            this.touchMode = 1;
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            final BlendLayer selected3 = this.selected;
            if (selected3 == null) {
                this.pivot.set(0.0f, 0.0f);
            }
            else {
                final PointF pivot4 = this.pivot;
                pivot4.set(selected3.getBitmapWidth() * 1.0f / 2.0f, selected3.getBitmapHeight() * 1.0f / 2.0f);
                pointBuffer[0] = pivot4.x;
                pointBuffer[1] = pivot4.y;
                selected3.matrix.mapPoints(mappedPoints, pointBuffer);
                pivot4.set(mappedPoints[0], mappedPoints[1]);
            }
            final PointF pivot5 = this.pivot;
            this.pivot = pivot5;
            final float x2 = pivot5.x;
            final float y = pivot5.y;
            final float downX = this.downX;
            final float downY = this.downY;
            final double dx = x2 - downX;
            final double dy = y - downY;
            // Here the start distance and angle run from the pivot to the touch point; a second
            // finger replaces both at ACTION_POINTER_DOWN before they are ever used for scaling.
            this.startDistance = (float) Math.sqrt(dx * dx + dy * dy);
            final PointF pivot6 = this.pivot;
            this.startAngle = (float) Math.toDegrees(Math.atan2(pivot6.y - this.downY, pivot6.x - this.downX));
            // Snapshot the matrix so each drag move can rebuild from it.
            if (selected != null) {
                selected.maskMatrix.set(selected.matrix);
                savedMatrix.set(selected.matrix);
            }
            this.invalidate();
        }
        return true;
    }

    /**
     * Selects the layer at index n for touch editing and redraws. Nothing happens on an empty
     * list, and an n outside the list throws IndexOutOfBoundsException.
     */
    public void setItemSelection(int n) {
        if (this.stickerList.size() > 0) {
            this.selected = (BlendLayer) this.stickerList.get(n);
            this.invalidate();
        }
    }
}
