/*
 * Base class for views whose finger strokes erase through the image. trackStroke builds a Path
 * from down, move and up events; on up or cancel it freezes the path with a copy of strokePaint
 * into paths, which drawStrokes replays on every frame. Because strokePaint uses the CLEAR mode,
 * each stroke punches transparent pixels in whatever the subclass drew before it. undoSteps moves
 * strokes from paths to redoStack, and a new ACTION_DOWN empties redoStack. Subclasses call
 * trackStroke from onTouchEvent, check locked themselves, and call drawStrokes and drawSizePreview
 * from onDraw.
 */
package brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Stack;

/**
 * An image view whose finger strokes cut through it (the editor's mosaic and blur-splash layers).
 * The strokes are kept as {@link PaintedPath}s that can be taken back and redone.
 */
public abstract class StrokeImageView extends AppCompatImageView {
    /**
     * The strokes that are drawn; undoSteps pops from the top, so the newest stroke is taken back
     * first.
     */
    public final Stack<PaintedPath> paths = new Stack<>();
    /**
     * Receives each stroke as it is pushed to paths; undoSteps removes the same object from it.
     */
    public final Stack<PaintedPath> undoStack = new Stack<>();
    public final Stack<PaintedPath> redoStack = new Stack<>();
    protected final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Path currentPath;
    protected boolean locked;

    public StrokeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // Default width of 50 px until a subclass's setBrushBitmapSize changes it; the width is
        // copied into each stroke when it is finished.
        strokePaint.setStrokeWidth(50);
        // CLEAR makes the stroke erase to transparent instead of painting a colour.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        previewPaint.setStyle(Paint.Style.STROKE);
        previewPaint.setColor(0xffffffff);
    }

    public int getSizeOfPaths() {
        return paths.size();
    }

    /** Takes back the last {@code steps} strokes; they can be redone. */
    public void undoSteps(int steps) {
        // Stops early once paths is empty, so undoSteps(5) with two strokes undoes both and
        // ignores the rest; zero or negative steps only redraw.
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

    /** Follows the finger: down starts a stroke, up or cancel keeps it. False for other events. */
    protected boolean trackStroke(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // Starting a new stroke drops everything that could be redone.
                redoStack.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no preceding down leaves currentPath null and is ignored.
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    // PaintedPath copies the Paint, so a later width change does not alter this
                    // stroke.
                    PaintedPath painted = new PaintedPath(currentPath, strokePaint);
                    paths.push(painted);
                    undoStack.push(painted);
                    currentPath = null;
                }
                break;
            default:
                // Other actions, such as multi-touch pointer actions, are not consumed and cause
                // no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    /** Draws the kept strokes and the one under the finger. */
    protected void drawStrokes(Canvas canvas) {
        for (PaintedPath path : paths) {
            canvas.drawPath(path.path, path.paint);
        }
        if (currentPath != null) {
            canvas.drawPath(currentPath, strokePaint);
        }
    }

    /** A circle of the brush size in the middle of the view. */
    protected void drawSizePreview(Canvas canvas) {
        // The radius is half the stroke width, so the circle matches the stroke's drawn thickness.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, strokePaint.getStrokeWidth() / 2f, previewPaint);
    }
}
