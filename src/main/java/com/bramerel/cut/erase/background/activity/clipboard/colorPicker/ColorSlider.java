/*
 * Splits its width into one equal cell for each entry of colors and fills each cell with that
 * colour. A touch maps its x position to a cell index and reports it only when it differs from the
 * last index reported. A caller that assigns colors must call updateColors, which onSizeChanged
 * also calls, because onDraw uses the cells built there.
 */
package com.bramerel.cut.erase.background.activity.clipboard.colorPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal strip of colour cells; touching it reports the cell under the finger to the listener.
 */
public class ColorSlider extends View {

    /** Told the index and colour of the cell picked. */
    public interface OnColorSelectedListener {
        void onColorChanged(int position, int color);
    }

    public int[] colors = new int[0];
    private Rect[] cells = new Rect[0];
    private final Paint paint = new Paint();
    private OnColorSelectedListener listener;
    /**
     * -1 means nothing has been reported yet, so the first touch always reaches the listener.
     */
    private int selected = -1;

    public ColorSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /** Lays the cells out again for the current colors and view size. */
    public void updateColors() {
        int count = colors.length;
        cells = new Rect[count];
        int width = getWidth();
        int height = getHeight();
        for (int i = 0; i < count; i++) {
            // Integer math spreads the remainder across cells: width 100 with 3 colours gives
            // cells 0-33, 33-66 and 66-100.
            cells[i] = new Rect(i * width / count, 0, (i + 1) * width / count, height);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateColors();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounded by both arrays, because colors may have been replaced without a call to
        // updateColors.
        for (int i = 0; i < cells.length && i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(cells[i], paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length == 0 || getWidth() <= 0) {
            return false;
        }
        // x 75 on width 100 with 4 colours gives 75*4/100 = 3; the clamp below keeps drags past
        // either edge on the first or last cell.
        int index = (int) (event.getX() * colors.length / getWidth());
        index = Math.max(0, Math.min(colors.length - 1, index));
        if (index != selected) {
            selected = index;
            if (listener != null) {
                listener.onColorChanged(index, colors[index]);
            }
        }
        // Every event is consumed, including down, which is what keeps the move events of the drag
        // coming.
        return true;
    }
}
