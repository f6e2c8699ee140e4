/*
 * Turns horizontal drags into a whole number of degrees. Each move shifts currentPosition, a pixel
 * offset, by the opposite of the finger's dx, clamped to the pixel span of minDegree..maxDegree.
 * The degree is that offset divided by scale, the pixels per degree, rounded. onDraw places a tick
 * for each degree, shifted by currentPosition, so dragging left slides the ruler left and raises
 * the degree. setCurrentDegrees sets both values from outside without telling the listener.
 */
package com.bramerel.cut.erase.background.activity.editor.filterscolor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler that picks a whole degree between {@link #minDegree} and {@link #maxDegree} by
 * dragging; the centre mark shows the current degree and the listener hears every change.
 */
public class DegreeSeekBar extends View {

    /** Hears the degree each time a drag changes it. */
    public interface ScrollingListener {
        void onScroll(int degrees);
    }

    public int minDegree = -45;
    public int maxDegree = 45;
    public int currentDegree;
    /** Pixel offset of the ruler from its zero mark. */
    public int currentPosition;
    /** Pixels between two degree marks. */
    public float scale;
    /**
     * Divides every degree-to-pixel conversion and must not be 0; at 1 the spacing is just scale,
     * and a larger value packs the marks closer together.
     */
    public float degreeStrokeWidth = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScrollingListener listener;
    private float lastX;

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp per degree: on a density-2 screen each degree is 16 px, so the default range spans
        // 90 * 16 = 1440 px.
        scale = 8 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.listener = listener;
    }

    /** Moves the ruler to the degree, kept inside the range; the listener is not called. */
    public void setCurrentDegrees(int degrees) {
        currentDegree = Math.max(minDegree, Math.min(maxDegree, degrees));
        // For example, 10 degrees at scale 16 gives an offset of 160 px.
        currentPosition = (int) (currentDegree * scale / degreeStrokeWidth);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Consuming the down event is needed to receive the move events that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                lastX = event.getX();
                float minPosition = minDegree * scale / degreeStrokeWidth;
                float maxPosition = maxDegree * scale / degreeStrokeWidth;
                // The clamp keeps the ruler from scrolling past either end; the cast to int drops
                // the fraction toward zero on every move.
                currentPosition = (int) Math.max(minPosition, Math.min(maxPosition, currentPosition - dx));
                // With 16 px per degree, an offset of 170 gives 10.625, which rounds to 11.
                int degree = Math.round(currentPosition * degreeStrokeWidth / scale);
                // The listener fires only when the rounded degree changes, not on every pixel.
                if (degree != currentDegree) {
                    currentDegree = degree;
                    if (listener != null) {
                        listener.onScroll(degree);
                    }
                }
                invalidate();
                return true;
            default:
                // Up and cancel go to View's handling; the position stays where the drag left it,
                // with no snap to a mark.
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float height = getHeight();
        for (int degree = minDegree; degree <= maxDegree; degree++) {
            float x = centerX + degree * scale / degreeStrokeWidth - currentPosition;
            // Every fifth degree, including 0 and negatives such as -5, gets a tick a third of the
            // height tall; the others get a sixth.
            float length = degree % 5 == 0 ? height / 3f : height / 6f;
            paint.setAlpha(degree == currentDegree ? 255 : 120);
            canvas.drawLine(x, height - length, x, height, paint);
        }
        // Alpha is reset because the tick loop may have left it at 120.
        paint.setAlpha(255);
        canvas.drawText(String.valueOf(currentDegree), centerX, paint.getTextSize(), paint);
    }
}
