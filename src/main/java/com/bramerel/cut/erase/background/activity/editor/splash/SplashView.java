package com.bramerel.cut.erase.background.activity.editor.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Stack;

import app.sticker.DualBitmapSticker;
import app.sticker.Sticker2;
import brush.PaintedPath;

/**
 * The blur-splash layer: shows {@link #sourceBitmap} stretched over the view and, in shape mode
 * (0), a draggable shape sticker, or in draw mode (1), the finger strokes that cut through it.
 * {@link #drawing} shows the brush size while its slider moves.
 */
public class SplashView extends AppCompatImageView {
    public boolean drawing;
    public Bitmap sourceBitmap;
    public int mode;
    public Sticker2 currentSticker;
    public final Stack<PaintedPath> paths = new Stack<>();
    public final Stack<PaintedPath> undoStack = new Stack<>();
    public final Stack<PaintedPath> redoStack = new Stack<>();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path currentPath;
    private boolean locked;
    private float lastX;
    private float lastY;

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        drawing = true;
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

    /** 0 shows the shape sticker, 1 the finger strokes. */
    public void setCurrentSplashMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /** A locked view ignores touches. */
    public void setLock(boolean lock) {
        locked = lock;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        invalidate();
    }

    /** Shows the shape centred, its longer side half the view's shorter side. */
    public void setSticker(DualBitmapSticker sticker, int position) {
        float side = Math.min(getWidth(), getHeight()) / 2f;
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
        float x = event.getX();
        float y = event.getY();
        if (mode == 0) {
            if (currentSticker == null) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                Matrix matrix = new Matrix(currentSticker.matrix);
                matrix.postTranslate(x - lastX, y - lastY);
                currentSticker.setMatrix(matrix);
                invalidate();
            }
            lastX = x;
            lastY = y;
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawing = false;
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
        if (sourceBitmap != null) {
            canvas.drawBitmap(sourceBitmap, (Rect) null, new RectF(0, 0, getWidth(), getHeight()), null);
        }
        if (mode == 0) {
            if (currentSticker != null && currentSticker.visible) {
                currentSticker.draw(canvas);
            }
        } else {
            for (PaintedPath path : paths) {
                canvas.drawPath(path.path, path.paint);
            }
            if (currentPath != null) {
                canvas.drawPath(currentPath, strokePaint);
            }
        }
        if (drawing) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, strokePaint.getStrokeWidth() / 2f, previewPaint);
        }
    }
}
