/*
 * Shows a source bitmap under a zoom-and-pan matrix and lets the user paint or erase strokes into
 * a separate result bitmap, which starts as a copy of the mask and is laid over the source through
 * a colour filter. onTouch turns single-finger moves into smoothed stroke paths, turns two-finger
 * moves into a pending scale offset plus translation, and pans only while moveMode is on. onDraw
 * then rasterizes pending strokes into the result canvas, choosing between a full replay, the most
 * recent path, or the new trail segment. It also draws a magnified circular preview into
 * previewCanvas. setBitmaps must supply the bitmaps before anything appears, and mappedBounds,
 * filled by updateMatrix, must be current for touch points to map into bitmap pixels.
 */
package com.bramerel.cut.erase.background.activity.cutout.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import brush.ColorSplashListener;
import brush.ControlStateListener;
import brush.SlideAnimationListener;
import brush.StrokePath;

import com.bramerel.cut.erase.background.R;

import controller.ColorSplashController;

import java.util.ArrayList;
import java.util.Iterator;

import listeners.ColorActivityPickListener;

import app.core.DimenUtils;

/**
 * Registers itself as its own touch listener in the constructor, so every touch on the view
 * arrives in onTouch.
 */
public class SplashView extends ImageView implements View.OnTouchListener {
    /**
     * Every stroke started, in order, used as the source for a full replay; static, so it is
     * shared by all instances and replaced by each constructor call.
     */
    public static ArrayList<StrokePath> allPaths;
    /**
     * Raw screen coordinates of the previous event, used to compute pan deltas.
     */
    public final PointF lastPoint;
    public final PointF midPoint;
    /**
     * Holds at most one path: a new stroke is added, then index 0 is removed once the size reaches
     * 2, so [A] becomes [A, B] and then [B].
     */
    public final ArrayList<StrokePath> recentPaths;
    public Bitmap sourceBitmap;
    public Bitmap splashCircleBitmap;
    /**
     * Cleared each time a new stroke begins.
     */
    public final ArrayList<StrokePath> discardedPaths;
    /**
     * While true, every non-move draw clears the result back to the mask and replays allPaths; it
     * is turned off only by a draw that runs with drawMode 2.
     */
    public boolean drawingAllPaths = false;
    public ColorSplashListener colorSplashListener;
    public ControlStateListener controlStateListener;
    /**
     * When this differs from the event's pointer count, that move is skipped so deltas are not
     * computed across a change of fingers.
     */
    public int lastPointerCount;
    public boolean blackAndWhite;
    /**
     * Set to 1 on down, 2 while a stroke moves, and 3 on up; onDraw sets 1 to 0 after one preview.
     * The preview is drawn only in states 1 and 2.
     */
    public int touchMode;
    public boolean drawEnabled;
    /**
     * Read by onDraw: 1 redraws recentPaths, and 2 makes a full replay one-shot; reset to 0 after
     * every draw outside moveMode.
     */
    public int drawMode;
    public boolean multiTouch;
    /**
     * 1 paints and any other value erases; copied into each new path so replays keep the mode each
     * stroke was drawn with.
     */
    public int brushMode;
    /**
     * Finger spacing at the previous pinch move; 0 means no baseline yet.
     */
    public float lastSpacing;
    /**
     * Both flags are only ever set true here, so each listener notification fires at most once
     * from this class.
     */
    public boolean notifiedDrawing;
    public boolean notifiedZoom;
    public boolean firstStroke;
    public boolean hasDrawn;
    /**
     * 1 draws hard edges and 2 draws blurred edges; it also records which mask filter strokePaint
     * currently holds, which setPaintEdgeStyle relies on.
     */
    public int edgeStyle;
    /**
     * Effective zoom is scale + scaleOffset, where scale is committed and scaleOffset is the pinch
     * still in progress; currentScale is the value last applied by updateMatrix.
     */
    public float scale;
    public float scaleOffset;
    public float defaultScale;
    public float currentScale;
    /**
     * Despite its name, this is the latest accepted stroke point in bitmap coordinates, used to
     * measure move thresholds and as the preview centre.
     */
    public final PointF downPoint;
    public boolean moveMode;
    public final float[] origin;
    /**
     * Accumulated pan in screen pixels, applied after scaling.
     */
    public final float[] translation;
    /**
     * The view rectangle (left, top, right, bottom) after mapping through imageMatrix, that is,
     * where the unzoomed area lands on screen; onTouch inverts this to map touches.
     */
    public final float[] mappedBounds;
    /**
     * Makes the first draw compute the matrix, once getWidth and getHeight reflect the laid-out
     * size.
     */
    public boolean needsUpdate;
    /**
     * Same pixel size as the source bitmap; strokes are drawn into it in bitmap coordinates.
     */
    public Bitmap resultBitmap;
    public Canvas resultCanvas;
    /**
     * One paint shared by all strokes; replays change its width, transfer mode and mask filter per
     * path and restore the mode afterwards.
     */
    public Paint strokePaint;
    public Paint maskPaint;
    /**
     * Starting content of the result bitmap; drawMaskBitmap copies it in after clearing.
     */
    public Bitmap maskBitmap;
    /**
     * previewCanvas is supplied from outside, and previewBitmap holds the circular mask used to
     * clip the preview.
     */
    public Canvas previewCanvas = null;
    public Bitmap previewBitmap = null;
    public Matrix imageMatrix;
    public Paint circlePaint;
    public Paint iconPaint;
    public Paint colorFilterPaint;
    public boolean addMode;
    /**
     * Null between strokes; created on the first drawing move and cleared on ACTION_UP.
     */
    public StrokePath currentPath = null;
    /**
     * Holds only the segments not yet rasterized; onDraw paints it and then restarts it at the
     * current point.
     */
    public final StrokePath trailPath = new StrokePath();
    /**
     * Brush width in screen pixels, before dividing by zoom.
     */
    public int strokeWidth = 30;

    /**
     * Distance between the first two pointers, so the event must carry at least two; pointers at
     * (0,0) and (30,40) give 50.
     */
    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((double) ((x * x) + (y * y)));
    }

    /**
     * Clears the whole canvas to transparent and copies the mask in at the origin; if the mask is
     * missing or recycled, the canvas is left untouched rather than cleared.
     */
    public final void drawMaskBitmap(Canvas canvas) {
        if (this.maskBitmap != null && !this.maskBitmap.isRecycled()) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, null);
        }
    }

    /**
     * Starts with painting on, hard edges, add mode, touch state idle (3), and no zoom or pan.
     */
    public SplashView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Any existing path history from an earlier instance is dropped here.
        allPaths = new ArrayList<>();
        this.drawEnabled = true;
        this.brushMode = 1;
        this.edgeStyle = 1;
        this.touchMode = 3;
        this.multiTouch = false;
        this.lastPoint = new PointF();
        this.midPoint = new PointF();
        this.recentPaths = new ArrayList<>();
        this.discardedPaths = new ArrayList<>();
        this.downPoint = new PointF();
        this.origin = new float[]{0.0f, 0.0f};
        this.translation = new float[]{0.0f, 0.0f};
        this.mappedBounds = new float[4];
        this.scale = 1.0f;
        this.scaleOffset = 0.0f;
        this.defaultScale = 1.0f;
        this.currentScale = 1.0f;
        this.needsUpdate = true;
        this.lastPointerCount = 0;
        this.moveMode = false;
        this.blackAndWhite = false;
        this.addMode = true;
        this.strokePaint = new Paint();
        this.strokePaint.setColor(Color.WHITE);
        this.strokePaint.setStrokeWidth((float) this.strokeWidth);
        this.strokePaint.setAlpha(255);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setDither(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.maskPaint = new Paint();
        this.maskPaint.setAntiAlias(true);
        this.maskPaint.setDither(true);
        this.maskPaint.setStyle(Paint.Style.FILL);
        this.maskPaint.setStrokeWidth(1.0f);
        this.maskPaint.setColor(Color.WHITE);
        // DST_IN keeps the destination only where the drawn source is opaque, which clips the
        // preview to the circle.
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.iconPaint = new Paint();
        this.iconPaint.setDither(true);
        this.iconPaint.setAntiAlias(true);
        this.circlePaint = new Paint();
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setColor(Color.WHITE);
        this.circlePaint.setStrokeWidth(5.0f);
        // Turns the painted mask into a translucent overlay colour
        this.colorFilterPaint = new Paint();
        this.colorFilterPaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{0.0f, 0.0f, 0.0f, 0.957f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.69f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f})));
        this.colorFilterPaint.setAntiAlias(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(this);
        // MATRIX scale type makes ImageView use the image matrix rather than fitting the drawable.
        setScaleType(ImageView.ScaleType.MATRIX);
        // Circle overlay drawn over the magnified preview.
        this.splashCircleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.splash_circle);
        this.imageMatrix = getImageMatrix();
    }

    /**
     * Rebuilds imageMatrix from scale, scaleOffset and translation, then refreshes mappedBounds
     * and currentScale.
     */
    public final void updateMatrix() {
        this.mappedBounds[0] = 0.0f;
        this.mappedBounds[1] = 0.0f;
        this.mappedBounds[2] = (float) getWidth();
        this.mappedBounds[3] = (float) getHeight();
        float newScale = this.scale + this.scaleOffset;
        // Zoom is clamped between 0.5x and 10x
        if (newScale < 0.5f) {
            this.scale = 0.5f;
            newScale = this.scale;
            this.scaleOffset = 0.0f;
        }
        if (newScale > 10.0f) {
            newScale = 10.0f;
            this.scale = 10.0f;
            this.scaleOffset = 0.0f;
        }
        // Scales about the view centre, then translates.
        this.imageMatrix.setScale(newScale, newScale, this.mappedBounds[2] / 2.0f, this.mappedBounds[3] / 2.0f);
        this.imageMatrix.postTranslate(this.translation[0], this.translation[1]);
        // Replaces the view corners in place with their on-screen positions.
        this.imageMatrix.mapPoints(this.mappedBounds);
        this.currentScale = newScale;
    }

    public void setColorSplashImageViewOnTouchListener(ColorSplashListener touchListener) {
        this.colorSplashListener = touchListener;
    }

    public void setControlStateListener(ControlStateListener controlStateListener) {
        this.controlStateListener = controlStateListener;
    }

    /**
     * Allocates a fresh result bitmap sized to the source and seeds it with the mask; if the
     * source is missing or recycled, the source is nulled, while the mask reference is still
     * stored and the old result is kept.
     */
    public final void setBitmaps(Bitmap bitmap, Bitmap bitmap2) {
        this.sourceBitmap = bitmap;
        this.maskBitmap = bitmap2;
        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            this.resultBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            this.resultCanvas = new Canvas(this.resultBitmap);
            drawMaskBitmap(this.resultCanvas);
            return;
        }
        this.sourceBitmap = null;
    }

    public Bitmap getResultBitmap() {
        return this.resultBitmap;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (this.drawEnabled) {
            try {
                // In black-and-white mode only the result layer is shown, on black.
                if (this.blackAndWhite) {
                    canvas.drawColor(Color.BLACK);
                } else {
                    canvas.drawColor(0);
                }
                if (this.needsUpdate) {
                    this.needsUpdate = false;
                    updateMatrix();
                }
                if (this.sourceBitmap == null) {
                    return;
                }
                if (this.sourceBitmap.isRecycled()) {
                    return;
                }
                // Recreates a missing or recycled result from the mask, which loses strokes until
                // a replay draws them again.
                if (this.resultBitmap == null || this.resultBitmap.isRecycled()) {
                    this.resultBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    this.resultCanvas = new Canvas(this.resultBitmap);
                    drawMaskBitmap(this.resultCanvas);
                }
                if (this.resultBitmap == null) {
                    return;
                }
                if (this.resultBitmap.isRecycled()) {
                    return;
                }
                PointF center = this.downPoint;
                // While panning, nothing is rasterized and drawMode keeps its pending value.
                if (!this.moveMode) {
                    // Restored after the loops so that per-path styles do not change the user's
                    // chosen edge style.
                    int savedEdgeStyle = this.edgeStyle;
                    if (this.drawingAllPaths) {
                        // Rebuild the result from the mask and replay every stroke
                        drawMaskBitmap(this.resultCanvas);
                        Iterator<StrokePath> allIterator = allPaths.iterator();
                        while (allIterator.hasNext()) {
                            StrokePath strokePath = allIterator.next();
                            if (!(strokePath == null || strokePath.isEmpty())) {
                                int style = strokePath.edgeStyle;
                                setPaintEdgeStyle(style);
                                // Blurred strokes are drawn 5 px thinner, matching the blur
                                // radius, with a floor of 1: width 30 becomes 25, and width 4
                                // becomes 1.
                                if (style == 2) {
                                    float width = strokePath.strokeWidth - 5.0f;
                                    if (width < 1.0f) {
                                        width = 1.0f;
                                    }
                                    this.strokePaint.setStrokeWidth(width);
                                } else {
                                    this.strokePaint.setStrokeWidth(strokePath.strokeWidth);
                                }
                                // Erase strokes use CLEAR, which makes result pixels transparent
                                // so the colour overlay disappears there.
                                if (strokePath.brushMode == 1) {
                                    this.strokePaint.setXfermode(null);
                                } else {
                                    this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                }
                                this.resultCanvas.drawPath(strokePath, this.strokePaint);
                            }
                        }
                        // Puts back the transfer mode matching the current add or erase mode for
                        // incremental drawing.
                        if (this.addMode) {
                            this.strokePaint.setXfermode(null);
                        } else {
                            this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        }
                        // Without drawMode 2, drawingAllPaths stays on and every later draw
                        // rebuilds the whole history.
                        if (this.drawMode == 2) {
                            this.drawingAllPaths = false;
                        }
                    } else if (this.drawMode == 1) {
                        Iterator<StrokePath> recentIterator = this.recentPaths.iterator();
                        while (recentIterator.hasNext()) {
                            StrokePath strokePath = recentIterator.next();
                            if (!(strokePath == null || strokePath.isEmpty())) {
                                int style = strokePath.edgeStyle;
                                setPaintEdgeStyle(style);
                                if (style == 2) {
                                    float width = strokePath.strokeWidth - 5.0f;
                                    if (width < 1.0f) {
                                        width = 1.0f;
                                    }
                                    this.strokePaint.setStrokeWidth(width);
                                } else {
                                    this.strokePaint.setStrokeWidth(strokePath.strokeWidth);
                                }
                                if (strokePath.brushMode == 1) {
                                    this.strokePaint.setXfermode(null);
                                } else {
                                    this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                }
                                this.resultCanvas.drawPath(strokePath, this.strokePaint);
                            }
                        }
                        if (this.addMode) {
                            this.strokePaint.setXfermode(null);
                        } else {
                            this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        }
                    } else if (this.trailPath != null && !this.trailPath.isEmpty()) {
                        if (this.currentPath != null && !this.currentPath.isEmpty()) {
                            int style = this.currentPath.edgeStyle;
                            setPaintEdgeStyle(style);
                            if (style == 2) {
                                float width = this.currentPath.strokeWidth - 5.0f;
                                if (width < 1.0f) {
                                    width = 1.0f;
                                }
                                this.strokePaint.setStrokeWidth(width);
                            } else {
                                this.strokePaint.setStrokeWidth(this.currentPath.strokeWidth);
                            }
                            this.resultCanvas.drawPath(this.trailPath, this.strokePaint);
                            // Restarting at the last point makes the next segment join this one.
                            this.trailPath.reset();
                            this.trailPath.moveTo(center.x, center.y);
                        }
                    }
                    this.drawMode = 0;
                    setPaintEdgeStyle(savedEdgeStyle);
                }
                // In colour mode the source is drawn first, then the result layer through the
                // colour filter.
                if (this.blackAndWhite) {
                    canvas.drawBitmap(this.resultBitmap, this.imageMatrix, null);
                } else {
                    canvas.drawBitmap(this.sourceBitmap, this.imageMatrix, null);
                    canvas.drawBitmap(this.resultBitmap, this.imageMatrix, this.colorFilterPaint);
                }
                if (this.colorSplashListener == null) {
                    return;
                }
                // The preview needs a listener, an active touch (state 1 or 2) and a canvas to
                // draw into.
                if ((this.touchMode != 1 && this.touchMode != 2) || this.previewCanvas == null) {
                    return;
                }
                // Magnified preview of the area around the touch point
                StrokePath brushPath = this.currentPath;
                // Before the first move of a stroke there is no current path, so the width comes
                // from the last stroke in history.
                if (brushPath == null || brushPath.isEmpty()) {
                    if (allPaths.size() <= 0) {
                        return;
                    }
                    brushPath = allPaths.get(allPaths.size() - 1);
                }
                float previewSize = (float) this.previewCanvas.getWidth();
                // Crop size is the stroke width taken as a percentage of the preview width: width
                // 20 on a 300 px preview gives a 60 px crop.
                int cropSize = (int) ((brushPath.strokeWidth / 100.0f) * previewSize);
                int circleSize = 100;
                // A crop larger than the bitmap is clamped and the circle grows by the same ratio:
                // a 600 crop on a 400-wide bitmap gives a 400 crop and a 150 circle; only one
                // dimension is checked.
                if (cropSize > this.sourceBitmap.getWidth()) {
                    circleSize = (cropSize * 100) / this.sourceBitmap.getWidth();
                    cropSize = this.sourceBitmap.getWidth();
                } else if (cropSize > this.sourceBitmap.getHeight()) {
                    circleSize = (cropSize * 100) / this.sourceBitmap.getHeight();
                    cropSize = this.sourceBitmap.getHeight();
                }
                this.previewCanvas.drawColor(Color.BLACK);
                float halfCrop = cropSize / 2.0f;
                // Centred on the latest stroke point in bitmap coordinates; it can extend past the
                // bitmap edges.
                Rect srcRect = new Rect((int) (center.x - halfCrop), (int) (center.y - halfCrop), (int) (center.x + halfCrop), (int) (center.y + halfCrop));
                Rect dstRect = new Rect(0, 0, this.previewCanvas.getWidth(), this.previewCanvas.getHeight());
                this.previewCanvas.drawBitmap(this.sourceBitmap, srcRect, dstRect, null);
                this.previewCanvas.drawBitmap(this.resultBitmap, srcRect, dstRect, this.colorFilterPaint);
                if (this.splashCircleBitmap != null && !this.splashCircleBitmap.isRecycled()) {
                    // Centres the circle in the preview: a 300 preview with a 100 circle gives 100
                    // to 200.
                    int circleStart = (int) ((previewSize - ((float) circleSize)) / 2.0f);
                    int circleEnd = (int) (((float) circleSize + previewSize) / 2.0f);
                    this.previewCanvas.drawBitmap(this.splashCircleBitmap, new Rect(0, 0, this.splashCircleBitmap.getWidth(), this.splashCircleBitmap.getHeight()), new Rect(circleStart, circleStart, circleEnd, circleEnd), this.iconPaint);
                }
                // Circular mask that clips the preview, rebuilt when its size changes
                if (this.previewBitmap == null || this.previewBitmap.isRecycled() || this.previewBitmap.getWidth() != ((int) previewSize)) {
                    if (!(this.previewBitmap == null || this.previewBitmap.isRecycled())) {
                        this.previewBitmap.recycle();
                    }
                    this.previewBitmap = Bitmap.createBitmap((int) previewSize, (int) previewSize, Bitmap.Config.ARGB_4444);
                    Canvas maskCanvas = new Canvas(this.previewBitmap);
                    maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.WHITE);
                    // A white disc one pixel inside the edge; everything outside it stays
                    // transparent.
                    maskCanvas.drawCircle(previewSize / 2.0f, previewSize / 2.0f, (previewSize / 2.0f) - 1.0f, paint);
                }
                // DST_IN with the disc keeps the preview only inside the circle.
                this.previewCanvas.drawBitmap(this.previewBitmap, 0.0f, 0.0f, this.maskPaint);
                this.previewCanvas.drawCircle(previewSize / 2.0f, previewSize / 2.0f, (previewSize / 2.0f) - 3.0f, this.circlePaint);
                // State 1 becomes 0 after one preview, so a press without movement shows it once.
                if (this.touchMode == 1) {
                    this.touchMode = 0;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int pointerCount = motionEvent.getPointerCount();
        // Touch position mapped into the unzoomed view coordinates
        float x = ((motionEvent.getX() - this.mappedBounds[0]) / (this.mappedBounds[2] - this.mappedBounds[0])) * ((float) getWidth());
        float y = ((motionEvent.getY() - this.mappedBounds[1]) / (this.mappedBounds[3] - this.mappedBounds[1])) * ((float) getHeight());
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Commits any pending pinch offset before a new gesture starts.
                this.scale += this.scaleOffset;
                this.touchMode = 1;
                this.multiTouch = false;
                this.lastPoint.set(motionEvent.getX(), motionEvent.getY());
                this.downPoint.set(x, y);
                this.scaleOffset = 0.0f;
                // Setting the count to 1 means the next single-finger move is not skipped.
                this.lastPointerCount = 1;
                updateMatrix();
                break;
            case MotionEvent.ACTION_UP:
                // Ends the stroke, so the next drawing move creates a new path; the listener must
                // be a ColorSplashController because it is cast.
                this.currentPath = null;
                this.touchMode = 3;
                this.lastPoint.set(motionEvent.getX(), motionEvent.getY());
                if (this.colorSplashListener != null) {
                    ((ColorSplashController) this.colorSplashListener).onDrawingStopped();
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The first move after the finger count changes only records the count.
                if (this.lastPointerCount != pointerCount) {
                    this.lastPointerCount = pointerCount;
                    break;
                } else if (this.multiTouch) {
                    if (this.colorSplashListener != null) {
                        ((ColorSplashController) this.colorSplashListener).onDrawingStopped();
                    }
                    if (pointerCount > 1) {
                        // The first pinch move sets the baseline, so its ratio is 1 and it adds no
                        // zoom.
                        if (this.lastSpacing == 0.0f) {
                            this.lastSpacing = spacing(motionEvent);
                            this.lastPoint.set(motionEvent.getX(), motionEvent.getY());
                        }
                        float spacing = spacing(motionEvent);
                        // Zoom grows additively by the relative change in finger distance. Fingers
                        // going from 200 to 220 apart add 0.1 to the offset, whatever the current
                        // scale. The offset is folded into scale on the next ACTION_DOWN or
                        // ACTION_POINTER_DOWN.
                        this.scaleOffset = ((spacing / this.lastSpacing) - 1.0f) + this.scaleOffset;
                        this.lastSpacing = spacing;
                        // Pans by the movement of the first pointer.
                        this.translation[0] = (motionEvent.getX() - this.lastPoint.x) + this.translation[0];
                        this.translation[1] = (motionEvent.getY() - this.lastPoint.y) + this.translation[1];
                        this.lastPoint.set(motionEvent.getX(), motionEvent.getY());
                        updateMatrix();
                        if (!this.notifiedDrawing) {
                            this.notifiedDrawing = true;
                            if (this.controlStateListener != null) {
                                ((ColorActivityPickListener) this.controlStateListener).onContentChanged(true);
                            }
                        }
                        if (!this.notifiedZoom) {
                            this.notifiedZoom = true;
                            if (this.controlStateListener != null) {
                                ((ColorActivityPickListener) this.controlStateListener).onViewTransformed(true);
                            }
                        }
                        invalidate();
                        break;
                    }
                } else if (this.moveMode) {
                    // Pan only: moves the image by the finger delta without drawing.
                    float dx = motionEvent.getX() - this.lastPoint.x;
                    float dy = motionEvent.getY() - this.lastPoint.y;
                    this.translation[0] += dx;
                    this.translation[1] += dy;
                    this.lastPoint.set(motionEvent.getX(), motionEvent.getY());
                    updateMatrix();
                    if (!this.notifiedDrawing) {
                        this.notifiedDrawing = true;
                        if (this.controlStateListener != null) {
                            ((ColorActivityPickListener) this.controlStateListener).onContentChanged(true);
                        }
                    }
                    if (!this.notifiedZoom) {
                        this.notifiedZoom = true;
                        if (this.controlStateListener != null) {
                            ((ColorActivityPickListener) this.controlStateListener).onViewTransformed(true);
                        }
                    }
                    invalidate();
                    break;
                } else {
                    // Stroke width is divided by zoom so it looks constant on screen: 30 px at 2x
                    // zoom stores 15 bitmap pixels.
                    if (this.currentPath == null) {
                        // Start a new stroke
                        this.currentPath = new StrokePath();
                        this.currentPath.reset();
                        this.currentPath.brushMode = this.brushMode;
                        this.currentPath.edgeStyle = this.edgeStyle;
                        this.discardedPaths.clear();
                        this.currentPath.strokeWidth = ((float) this.strokeWidth) / this.currentScale;
                        this.recentPaths.add(this.currentPath);
                        allPaths.add(this.currentPath);
                        if (this.recentPaths.size() >= 2) {
                            this.recentPaths.remove(0);
                        }
                        this.trailPath.reset();
                        this.trailPath.moveTo(x, y);
                        this.currentPath.moveTo(x, y);
                        if (this.firstStroke) {
                            this.firstStroke = false;
                        }
                        if (!this.notifiedDrawing) {
                            this.notifiedDrawing = true;
                            if (this.controlStateListener != null) {
                                ((ColorActivityPickListener) this.controlStateListener).onContentChanged(true);
                            }
                        }
                        if (!this.hasDrawn) {
                            this.hasDrawn = true;
                        }
                        updateMatrix();
                    }
                    // Moves under 3 bitmap pixels on both axes are ignored; downPoint is not
                    // advanced then, so small moves add up until one passes the threshold.
                    float abs = Math.abs(this.downPoint.y - y);
                    if (Math.abs(this.downPoint.x - x) >= 3.0f || abs >= 3.0f) {
                        if (this.colorSplashListener != null) {
                            PointF touchPoint = new PointF(motionEvent.getX(), motionEvent.getY());
                            // The listener's target must be a SplashContainerView because of the
                            // casts.
                            SplashContainerView splashContainerView = (SplashContainerView) ((ColorSplashController) this.colorSplashListener).target;
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) splashContainerView.pointerImageView.getLayoutParams();
                            // Centres the pointer image on the raw touch point.
                            layoutParams.leftMargin = (int) (touchPoint.x - (splashContainerView.strokeWidth / 2.0f));
                            layoutParams.topMargin = (int) (touchPoint.y - (splashContainerView.strokeWidth / 2.0f));
                            if (!splashContainerView.addModeEnabled) {
                                splashContainerView.addModeEnabled = true;
                                splashContainerView.previewImageView.setVisibility(View.VISIBLE);
                                splashContainerView.pointerImageView.setVisibility(View.VISIBLE);
                            }
                            // Corner size is 100 dp plus 50 px.
                            int cornerSize = DimenUtils.dpToPx(splashContainerView.context, 100.0f) + 50;
                            float cornerLimit = (float) cornerSize;
                            float halfPointer = splashContainerView.strokeWidth / 2.0f;
                            float pointerLeft = touchPoint.x - halfPointer;
                            // Slide the preview out of the way when the pointer reaches its corner
                            if (!(pointerLeft > cornerLimit) && !(touchPoint.y + halfPointer < splashContainerView.viewWidth - cornerSize)) {
                                if (!splashContainerView.moveModeEnabled) {
                                    splashContainerView.moveModeEnabled = true;
                                    if (splashContainerView.splashView != null) {
                                        Animation animation = new TranslateAnimation(0.0f, 0.0f, (float) (splashContainerView.viewWidth - DimenUtils.dpToPx(splashContainerView.context, 100.0f)), 0.0f);
                                        animation.setDuration(500L);
                                        animation.setFillAfter(true);
                                        animation.setAnimationListener(new SlideAnimationListener(splashContainerView, 0));
                                        splashContainerView.previewImageView.startAnimation(animation);
                                    }
                                }
                            } else if (pointerLeft <= cornerLimit && touchPoint.y - halfPointer <= cornerLimit && splashContainerView.moveModeEnabled) {
                                splashContainerView.moveModeEnabled = false;
                                if (splashContainerView.splashView != null) {
                                    Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (splashContainerView.viewWidth - DimenUtils.dpToPx(splashContainerView.context, 100.0f)));
                                    translateAnimation.setDuration(500L);
                                    translateAnimation.setFillAfter(true);
                                    translateAnimation.setAnimationListener(new SlideAnimationListener(splashContainerView, 1));
                                    splashContainerView.previewImageView.startAnimation(translateAnimation);
                                }
                            }
                            splashContainerView.pointerImageView.setLayoutParams(layoutParams);
                        }
                        // The control point is the midpoint between the previous and new points
                        // and the segment ends at the new point: (10,10) to (20,30) uses control
                        // (15,20).
                        float midY = (this.downPoint.y + y) / 2.0f;
                        float midX = (this.downPoint.x + x) / 2.0f;
                        this.trailPath.quadTo(midX, midY, x, y);
                        this.currentPath.quadTo(midX, midY, x, y);
                        // Keeps the preview drawing while the stroke continues.
                        this.touchMode = 2;
                        this.lastPoint.set(motionEvent.getX(), motionEvent.getY());
                        this.downPoint.set(x, y);
                        invalidate();
                    }
                    // Track the bounds covered by the trail
                    if (x < this.trailPath.minX && x >= 0.0f) {
                        this.trailPath.minX = x;
                    } else if (x > this.trailPath.maxX) {
                        this.trailPath.maxX = x;
                    }
                    if (y < this.trailPath.minY && y >= 0.0f) {
                        this.trailPath.minY = y;
                    } else if (y > this.trailPath.maxY) {
                        this.trailPath.maxY = y;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Starts a pinch: commits the offset, clears the spacing baseline and records the
                // finger count.
                if (pointerCount >= 1) {
                    this.multiTouch = true;
                    this.scale += this.scaleOffset;
                    this.lastSpacing = 0.0f;
                    this.midPoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                    this.scaleOffset = 0.0f;
                    this.lastPointerCount = pointerCount;
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger stops drawing and the preview, but multiTouch stays set.
                if (this.colorSplashListener != null) {
                    ((ColorSplashController) this.colorSplashListener).onDrawingStopped();
                }
                this.touchMode = 3;
                break;
        }
        return true;
    }

    /**
     * Changes the mask filter only when the style differs from edgeStyle; a value other than 1 or
     * 2 updates edgeStyle without changing the filter.
     */
    public void setPaintEdgeStyle(int style) {
        if (this.edgeStyle != style) {
            if (style == 1) {
                this.strokePaint.setMaskFilter(null);
            } else if (style == 2) {
                this.strokePaint.setMaskFilter(new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.NORMAL));
            }
            this.edgeStyle = style;
        }
    }

    /**
     * Styles 1 and 3 select blurred edges and any other value selects hard edges; the filter is
     * set whatever the previous state was.
     */
    public void setPaintBrushStyle(int style) {
        if (style == 1 || style == 3) {
            this.edgeStyle = 2;
            this.strokePaint.setMaskFilter(new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.NORMAL));
            return;
        }
        this.edgeStyle = 1;
        this.strokePaint.setMaskFilter(null);
    }

    /**
     * Makes the given value the committed scale and drops any pending pinch; the pan is left
     * unchanged.
     */
    public void setDefaultScale(float defaultScale) {
        this.defaultScale = defaultScale;
        this.scaleOffset = 0.0f;
        this.scale = this.defaultScale;
        updateMatrix();
        invalidate();
    }

    public void setBlackAndWhiteMode(boolean blackAndWhite) {
        this.blackAndWhite = blackAndWhite;
        invalidate();
    }

    /**
     * Also resizes a stroke in progress, converting by the current zoom: 30 at 1.5x becomes 20.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        if (this.currentPath != null) {
            this.currentPath.strokeWidth = ((float) this.strokeWidth) / this.currentScale;
        }
    }

    /**
     * While true, onTouch only pans and onDraw rasterizes nothing.
     */
    public void setMoveMode(boolean moveMode) {
        this.moveMode = moveMode;
    }

    /**
     * Sets the brush mode copied into future paths and the transfer mode used for incremental
     * drawing: add paints, erase uses CLEAR.
     */
    public void setAddMode(boolean addMode) {
        this.addMode = addMode;
        if (this.addMode) {
            this.brushMode = 1;
            this.strokePaint.setXfermode(null);
            return;
        }
        this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.brushMode = 2;
    }
}
