/*
 * A view that records finger gestures as DrawAction entries on a stack, repaints them all in
 * onDraw, then draws the stroke in progress on top. onTouchEvent builds each gesture: outside mode
 * 3 it smooths touch points into a quadratic Path and stores it on release, with mode 2 also
 * storing a blurred glow copy. In mode 3 it drops image stamps from a MagicBrush along the finger.
 * Each finished gesture pushes one list of its actions onto undoStack, which undoSteps reads to
 * remove them. The setters change a paint or size and then run startDrawing, which reapplies
 * settings to the paints and starts a fresh path.
 */
package com.bramerel.cut.erase.background.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bramerel.cut.erase.background.Utils.ImageUtils;

import app.core.DimenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Stack;

import brush.BrushViewListener;
import brush.DrawAction;
import brush.MagicBrush;
import brush.MagicStamp;
import brush.PaintedPath;

public class BrushDrawingView extends View {
    public boolean brushDrawingMode;
    public Paint brushPaint;
    public float brushSize;
    public Paint blurPaint;
    public Paint eraserPaint;

    /**
     * Selects how gestures are drawn: 2 adds a blurred glow around the brush line, 3 places magic
     * stamps instead of a path, and any other value draws a plain brush path.
     */
    public int drawMode;
    public float eraserSize;
    /**
     * Alpha from 0 to 255, applied to the brush and blur paints by startDrawing after any setColor
     * call has replaced the colour's alpha.
     */
    public int opacity;

    /**
     * Every DrawAction kept so far, in the order onDraw paints them.
     */
    public final Stack paths;
    /**
     * Each entry is a list of the DrawActions that one gesture pushed onto paths, so undoSteps can
     * tell which paths belong together.
     */
    public final Stack undoStack;
    public final Stack redoStack;

    /**
     * Pixel gap added to magicBrushSize when deciding whether the finger has moved far enough for
     * the next stamp.
     */
    public final int magicSpacing;
    /**
     * Stamp actions of the gesture in progress; copied into a single undo entry on ACTION_UP.
     */
    public final ArrayList magicPoints;
    public int magicBrushSize;
    /**
     * Position of the last stamp placed. It is reset to 0 on ACTION_UP, so a gesture's first stamp
     * appears only once the finger is beyond the spacing threshold from the view's top-left corner
     * on some axis.
     */
    public float magicLastX, magicLastY;

    /**
     * Reused by onDraw for every stamp, so painting a frame allocates no Rect.
     */
    public final Rect clipRect = new Rect();
    public Path currentPath;
    /**
     * Last accepted touch point, used as the control point of the next quadratic segment.
     */
    public float lastX;
    public float lastY;
    public MagicBrush magicBrush;

    public void setBrushViewChangeListener(BrushViewListener brushViewChangeListener) {
    }

    /**
     * Reapplies size, opacity and stroke settings to all three paints and replaces currentPath, so
     * any stroke in progress is dropped. setAlpha runs after any earlier setColor, so the chosen
     * opacity wins over the colour's own alpha. The blur paint strokes 10% wider than the brush,
     * with an outer-only blur of radius 30, so the glow sits around the brush line.
     */
    public final void startDrawing() {
        this.brushDrawingMode = true;
        this.currentPath = new Path();
        this.brushPaint.setAntiAlias(true);
        this.brushPaint.setDither(true);
        this.brushPaint.setStyle(Style.STROKE);
        this.brushPaint.setStrokeJoin(Join.ROUND);
        this.brushPaint.setStrokeCap(Cap.ROUND);
        this.brushPaint.setStrokeWidth(this.brushSize);
        this.brushPaint.setAlpha(this.opacity);
        this.brushPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_OVER));

        this.blurPaint.setAntiAlias(true);
        this.blurPaint.setDither(true);
        this.blurPaint.setStyle(Style.STROKE);
        this.blurPaint.setStrokeJoin(Join.ROUND);
        this.blurPaint.setMaskFilter(new BlurMaskFilter(30f, Blur.OUTER));
        this.blurPaint.setStrokeCap(Cap.ROUND);
        this.blurPaint.setStrokeWidth(this.brushSize * 1.1f);
        this.blurPaint.setAlpha(this.opacity);
        this.blurPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_OVER));

        this.eraserPaint.setStyle(Style.FILL);
        this.eraserPaint.setStrokeJoin(Join.ROUND);
        this.eraserPaint.setStrokeCap(Cap.ROUND);
        this.eraserPaint.setStrokeWidth(this.brushSize);
        this.eraserPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_OVER));
    }

    /**
     * Each step removes the last drawn action and pops at most one redo entry. The top undo entry
     * is popped with the first of its actions (or when it holds none), so a gesture that drew
     * several actions is one undo entry here too. Empty stacks are skipped, so asking for more
     * steps than exist is harmless.
     */
    public final void undoSteps(final int steps) {
        // Runs the body steps times; zero or a negative count does nothing.
        for (int i = 1; steps >= i; i++) {
            if (!this.undoStack.empty() && (this.paths.empty() || ((List) this.undoStack.peek()).indexOf(this.paths.peek()) <= 0)) {
                this.undoStack.remove(this.undoStack.size() - 1);
                invalidate();
            }
            if (!this.redoStack.empty()) {
                this.redoStack.remove(this.redoStack.size() - 1);
                invalidate();
            }
            if (!this.paths.empty()) {
                this.paths.remove(this.paths.size() - 1);
                invalidate();
            }
        }
    }

    public int getBrushColor() {
        return this.brushPaint.getColor();
    }

    public boolean getBrushDrawingMode() {
        return this.brushDrawingMode;
    }

    public float getBrushSize() {
        return this.brushSize;
    }

    public float getEraserSize() {
        return this.eraserSize;
    }

    public int getSizeOfPaths() {
        return this.paths.size();
    }

    /**
     * The view starts hidden and with the brush in fill style. startDrawing switches the brush to
     * a stroke, and the view appears only when setBrushDrawingMode(true) is called.
     */
    public BrushDrawingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.brushSize = 25.0f;
        this.eraserSize = 50.0f;
        this.opacity = 255;
        this.paths = new Stack();
        this.undoStack = new Stack();
        this.redoStack = new Stack();
        // magicBrushSize and magicSpacing are held in pixels, converted from 25 dp and 3 dp.
        this.magicBrushSize = DimenUtils.dpToPx(getContext(), 25);
        this.magicSpacing = DimenUtils.dpToPx(getContext(), 3);
        this.magicPoints = new ArrayList();
        // The second call replaces the first, so the view renders through a software layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.brushPaint = new Paint();
        this.currentPath = new Path();
        this.brushPaint.setAntiAlias(true);
        this.brushPaint.setDither(true);
        // The brush and blur paints both start in the first preset colour.
        this.brushPaint.setColor((Integer) ImageUtils.getPresetColors("")
                .get(0));
        this.brushPaint.setStyle(Style.FILL);
        this.brushPaint.setStrokeJoin(Join.ROUND);
        this.brushPaint.setStrokeCap(Cap.ROUND);
        this.brushPaint.setStrokeWidth(this.brushSize);
        this.brushPaint.setAlpha(this.opacity);
        this.brushPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_OVER));

        this.blurPaint = new Paint();
        this.blurPaint.setAntiAlias(true);
        this.blurPaint.setDither(true);
        this.blurPaint.setStyle(Style.STROKE);
        this.blurPaint.setStrokeJoin(Join.ROUND);
        this.blurPaint.setMaskFilter(new BlurMaskFilter(25f, Blur.OUTER));

        this.blurPaint.setStrokeCap(Cap.ROUND);
        this.blurPaint.setStrokeWidth(this.brushSize * 1.1f);
        this.blurPaint.setColor((Integer) ImageUtils.getPresetColors("")
                .get(0));
        this.blurPaint.setAlpha(this.opacity);
        this.blurPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_OVER));

        this.eraserPaint = new Paint();
        this.eraserPaint.setStyle(Style.FILL);
        this.eraserPaint.setStrokeJoin(Join.ROUND);
        this.eraserPaint.setStrokeCap(Cap.ROUND);
        this.eraserPaint.setStrokeWidth(this.brushSize);
        this.eraserPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_OVER));

        setVisibility(View.GONE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Paints actions oldest first, so later strokes and stamps cover earlier ones.
        for (Object next : paths) {
            DrawAction drawAction = (DrawAction) next;
            if (drawAction.magicStamp != null) {
                int i = drawAction.magicStamp.left;
                int i2 = drawAction.magicStamp.top;
                int i3 = drawAction.magicStamp.right;
                int i4 = drawAction.magicStamp.bottom;
                Rect rect = this.clipRect;
                rect.set(i, i2, i3, i4);
                // A null source rect draws the whole stamp bitmap, scaled into the stamp's bounds.
                canvas.drawBitmap(drawAction.magicStamp.bitmap, null, rect, this.eraserPaint);
            } else {
                if (drawAction.paintedPath != null) {
                    PaintedPath paintedPath = drawAction.paintedPath;
                    canvas.drawPath(paintedPath.path, paintedPath.paint);
                }
            }
        }
        // For the live stroke in mode 2, the glow is drawn first and the brush line over it.
        if (this.drawMode == 2) {
            canvas.drawPath(this.currentPath, this.blurPaint);
        }
        canvas.drawPath(this.currentPath, this.brushPaint);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Bitmap.createBitmap throws on a zero width or height, which a view can report before
        // layout.
        if (!(width == 0 || height == 0)) {
            Bitmap createBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
            new Canvas(createBitmap);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Outside drawing mode the event is declined, so it can reach other views.
        if (this.brushDrawingMode) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            int action = motionEvent.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                Stack<DrawAction> paths2;
                int nextInt;

                if (action != MotionEvent.ACTION_UP) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        float f = x;
                        float abs = Math.abs(f - this.lastX);
                        float f2 = y;
                        // A move of under 4 px on both axes is ignored, which thins out jittery
                        // points.
                        if (abs >= 4.0f || Math.abs(f2 - this.lastY) >= 4.0f) {
                            // Modes other than 3 extend the path. Mode 3 instead places a stamp
                            // once the finger is farther than magicBrushSize plus magicSpacing
                            // from the last stamp on either axis; with values of 75 and 9, that
                            // means more than 84 px.
                            if (this.drawMode != 3) {
                                // The segment bends toward the previous point and ends halfway to
                                // the new one. From a last point of (10,10) and a touch at
                                // (20,14), it ends at (15,12), and the next segment starts there
                                // so the joins stay smooth.
                                this.currentPath.quadTo(this.lastX, this.lastY, (f + this.lastX) / 2.0f, (f2 + this.lastY) / 2.0f);
                                this.lastX = x;
                                this.lastY = y;
                            } else if (Math.abs(f - this.magicLastX) > ((float) (this.magicBrushSize + this.magicSpacing)) || Math.abs(f2 - this.magicLastY) > ((float) (this.magicBrushSize + this.magicSpacing))) {
                                Random random = new Random();
                                ArrayList<MagicStamp> arrayList = this.magicBrush.stamps;
                                // -1 stands for no earlier stamp, so any index is accepted.
                                int i = -1;
                                if (arrayList.size() > 0) {
                                    ArrayList<MagicStamp> arrayList2 = this.magicBrush.stamps;
                                    i = (arrayList2.get(arrayList2.size() - 1)).index;
                                }
                                // pick a stamp image different from the previous one
                                do {
                                    // resourceIds must not be empty, because nextInt throws on a
                                    // zero bound. With a single resource, the loop accepts a
                                    // repeat instead of spinning forever.
                                    nextInt = random.nextInt(this.magicBrush.resourceIds.size());
                                } while (nextInt == i && this.magicBrush.resourceIds.size() > 1);
                                // The stamp's square extends magicBrushSize to the right of and
                                // below the touch point, making that point its top-left corner.
                                int i2 = x + this.magicBrushSize;
                                int i3 = y + this.magicBrushSize;
                                MagicBrush magicBrush = this.magicBrush;
                                // Bitmaps are decoded on the first stamp and cached on the brush
                                // in the same order as resourceIds, so nextInt picks the matching
                                // image.
                                if (magicBrush.bitmaps == null || ((ArrayList) magicBrush.bitmaps).isEmpty()) {
                                    magicBrush.bitmaps = new ArrayList();
                                    for (Integer num : (List<Integer>) magicBrush.resourceIds) {
                                        int intValue = num;
                                        Bitmap decodeResource = BitmapFactory.decodeResource(magicBrush.context.getResources(), intValue);
                                        magicBrush.bitmaps.add(decodeResource);

                                    }
                                }
                                Bitmap bitmap = (Bitmap) ((ArrayList) magicBrush.bitmaps).get(nextInt);
                                MagicStamp magicStamp = new MagicStamp(x, y, i2, i3, nextInt, bitmap);
                                this.magicBrush.stamps.add(magicStamp);
                                DrawAction drawAction = new DrawAction(magicStamp);
                                // Pushed onto paths at once so the stamp shows while dragging;
                                // magicPoints keeps it for this gesture's undo entry.
                                this.paths.push(drawAction);
                                this.magicPoints.add(drawAction);
                                this.magicLastX = f;
                                this.magicLastY = f2;
                            }
                        }
                    }
                } else {
                    if (this.drawMode == 3) {
                        // A copy is pushed because magicPoints is cleared and reused for the next
                        // gesture.
                        this.undoStack.push(new ArrayList(this.magicPoints));
                        this.magicPoints.clear();
                    } else {
                        ArrayList paths3 = new ArrayList();
                        // The brush action is pushed first and, in mode 2, the glow action second;
                        // both go into one undo entry.
                        DrawAction drawAction2 = new DrawAction(new PaintedPath(this.currentPath, this.brushPaint));
                        this.paths.push(drawAction2);
                        paths3.add(drawAction2);
                        if (this.drawMode == 2) {
                            DrawAction drawAction3 = new DrawAction(new PaintedPath(this.currentPath, this.blurPaint));
                            paths2 = this.paths;
                            paths2.push(drawAction3);
                            paths3.add(drawAction3);
                        }
                        this.undoStack.push(paths3);
                    }
                    // A fresh Path is assigned so that the reset on the next ACTION_DOWN acts on
                    // it, not on the Path just handed to the stored action.
                    this.currentPath = new Path();
                    this.magicLastX = 0.0f;
                    this.magicLastY = 0.0f;
                }
            } else {
                float f3 = x;
                float f4 = y;
                // Starting a new gesture empties the redo stack.
                this.redoStack.clear();
                this.currentPath.reset();
                this.currentPath.moveTo(f3, f4);
                this.lastX = f3;
                this.lastY = f4;
                if (this.drawMode == 3) {
                    // Clears any stamps left from a gesture that ended without an ACTION_UP.
                    this.magicPoints.clear();
                }
            }
            // Every event in drawing mode triggers a redraw and is consumed.
            invalidate();
            return true;
        }
        return false;
    }

    public void setBrushColor(int color) {
        // Mode 1 colours the brush line. Mode 2 colours the glow, since setDrawMode keeps the
        // brush white in that mode. Other modes ignore the colour.
        if (this.drawMode == 1) {
            this.brushPaint.setColor(color);
        } else if (this.drawMode == 2) {
            this.blurPaint.setColor(color);
        }
        // Re-entering drawing mode runs startDrawing, which restores the opacity that setColor
        // overwrote.
        setBrushDrawingMode(true);
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        this.brushDrawingMode = brushDrawingMode;
        // Passing false only clears the flag: the view stays visible, and touches are declined
        // from then on.
        if (brushDrawingMode) {
            setVisibility(View.VISIBLE);
            startDrawing();
        }
    }

    public void setBrushEraserColor(int color) {
        this.brushPaint.setColor(color);
        setBrushDrawingMode(true);
    }

    /**
     * The stored value is returned by getEraserSize; startDrawing sizes the eraser paint from
     * brushSize.
     */
    public void setBrushEraserSize(float eraserSize) {
        this.eraserSize = eraserSize;
        setBrushDrawingMode(true);
    }

    public void setBrushSize(float size) {
        // In mode 3 the size is truncated to an int and treated as dp. Drawing mode is not
        // re-entered, so the paints stay as they are.
        if (this.drawMode == 3) {
            this.magicBrushSize = DimenUtils.dpToPx(getContext(), (int) size);
        } else {
            this.brushSize = size;
            setBrushDrawingMode(true);
        }
    }

    public void setCurrentMagicBrush(MagicBrush magicBrush) {
        this.magicBrush = magicBrush;
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
        // Mode 2 pairs a white brush line with a glow in the first preset colour; every other mode
        // paints the brush in that preset colour. startDrawing sets the drawing flag but leaves
        // visibility unchanged.
        if (drawMode == 2) {
            this.brushPaint.setColor(Color.WHITE);
            this.blurPaint.setColor((Integer) ImageUtils.getPresetColors("").get(0));
            startDrawing();
            return;
        }
        this.brushPaint.setColor((Integer) ImageUtils.getPresetColors("").get(0));
        startDrawing();
    }

    public void setOpacity(int i) {
        // Takes effect through startDrawing, which setBrushDrawingMode(true) runs straight away.
        this.opacity = i;
        setBrushDrawingMode(true);
    }
}
