package com.bramerel.cut.erase.background.activity.editor.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Stack;

import brush.PaintedPath;
import mosaictool.MosaicItem;

/**
 * Shows the untouched image over the processed one; finger strokes cut through it so the
 * processed image shows where the user painted. {@link #active} shows the brush size while the
 * size slider moves.
 */
public class MosaicView extends AppCompatImageView {
    public boolean active;
    public final Stack<PaintedPath> paths = new Stack<>();
    public final Stack<PaintedPath> undoStack = new Stack<>();
    public final Stack<PaintedPath> redoStack = new Stack<>();
    public MosaicItem mosaicItem;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path currentPath;
    private boolean locked;

    public MosaicView(Context context) {
        this(context, null);
    }

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeWidth(50);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        previewPaint.setStyle(Paint.Style.STROKE);
        previewPaint.setColor(0xffffffff);
    }

    public void setBrushBitmapSize(int size) {
        strokePaint.setStrokeWidth(size);
        active = true;
        invalidate();
    }

    public int getSizeOfPaths() {
        return paths.size();
    }

    /** Takes back the last {@code steps} strokes; they can be redone. */
    public void undoSteps(int steps) {
        for (int i = 0; i < steps && !paths.isEmpty(); i++) {
            PaintedPath path = paths.pop();
            undoStack.remove(path);
            redoStack.push(path);
        }
        invalidate();
    }

    /** A locked view ignores touches. */
    public void setLock(boolean lock) {
        locked = lock;
    }

    public void setMosaicItem(MosaicItem item) {
        mosaicItem = item;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                active = false;
                currentPath = new Path();
                currentPath.moveTo(x, y);
                redoStack.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    PaintedPath painted = new PaintedPath(currentPath, strokePaint);
                    paths.push(painted);
                    undoStack.push(painted);
                    currentPath = null;
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (PaintedPath path : paths) {
            canvas.drawPath(path.path, path.paint);
        }
        if (currentPath != null) {
            canvas.drawPath(currentPath, strokePaint);
        }
        if (active) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, strokePaint.getStrokeWidth() / 2f, previewPaint);
        }
    }
}
