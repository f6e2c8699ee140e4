/*
 * An image view that hands its touch handling to a ScreenTouchListener built with this view. It
 * holds public gesture state: last position, matrix values, previous angle and distance, mode,
 * start and mid points, scale and a zooming flag. This class never reads any of that state itself.
 * Two static helpers measure the line between the first two pointers of a multi-touch event.
 */
package com.bramerel.cut.erase.background.activity.cutout.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.ScreenTouchListener;

public class TouchImageView extends ImageView {
    public static final int NONE;
    public float lastX;
    public float lastY;
    public float[] matrixValues = null;
    public float previousAngle = 0.0f;
    public float previousDistance = 0.0f;
    public int mode = NONE;
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public float currentScale = 1.0f;
    public boolean zooming;

    public TouchImageView(Context context, AttributeSet attrs) {

        super(context, attrs);
        setOnTouchListener(new ScreenTouchListener(5, this));
    }

    /** Angle in degrees of the line through the first two pointers. */
    public static float angleBetween(MotionEvent event) {
        // Needs an event with at least two pointers. atan2 gives -180 to 180 degrees, so pointer 0
        // at (10, 10) and pointer 1 at (0, 0) give 45.
        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
    }

    /** Distance between the first two pointers, truncated to whole pixels. */
    public static float distanceBetween(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // The cast truncates: axis gaps of 3 and 4 give 5, while gaps of 1 and 1 give 1.41, which
        // becomes 1.
        int distance = (int) Math.sqrt(x * x + y * y);
        return (float) distance;
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    static {
        NONE = 0;
    }
}
