/*
 * Drives BrushDrawingView under Robolectric with hand-built touch gestures. It checks what one
 * stroke adds to the view's paths list and undo stack in draw modes 1, 2 and 3, and that touches
 * are not consumed when drawing is off.
 */
package com.bramerel.cut.erase.background.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import com.bramerel.cut.erase.background.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import brush.DrawAction;
import brush.MagicBrush;

@RunWith(RobolectricTestRunner.class)
public class BrushDrawingViewTest {
    private BrushDrawingView view;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh view is built before every test, with a null AttributeSet, so no strokes carry
        // over from one test to the next.
        view = new BrushDrawingView(context, null);
    }

    /** One finger gesture from (10, 10) to (200, 200). */
    private void stroke() {
        // Every event shares one down time and one event time, so the gesture has no duration and
        // only its positions vary.
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 100, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 200, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 200, 0));
    }

    @Test
    public void aBrushStrokeIsKeptWithTheColourItWasDrawnIn() {
        // Unlike the other drawing tests, this one never calls setBrushDrawingMode(true), yet it
        // still expects one path.
        view.setDrawMode(1);
        view.setBrushColor(Color.RED);

        stroke();
        // Changing the colour after the stroke checks that the stored path kept its own paint:
        // paths[0] must stay RED while the brush reports GREEN.
        view.setBrushColor(Color.GREEN);

        assertEquals(1, view.getSizeOfPaths());
        assertEquals(Color.RED, ((DrawAction) view.paths.get(0)).paintedPath.paint.getColor());
        assertEquals(Color.GREEN, view.getBrushColor());
    }

    @Test
    public void aNeonStrokeAddsTheStrokeAndItsGlowAsOneUndoStep() {
        view.setDrawMode(2);
        view.setBrushDrawingMode(true);

        stroke();

        // One stroke gives two paths but only one undo entry, and paths[0] is expected to be white
        // although no colour was set.
        assertEquals(2, view.getSizeOfPaths());
        assertEquals(1, view.undoStack.size());
        assertEquals(Color.WHITE, ((DrawAction) view.paths.get(0)).paintedPath.paint.getColor());
    }

    @Test
    public void aMagicBrushWithOneImageStampsIt() {
        view.setDrawMode(3);
        view.setCurrentMagicBrush(new MagicBrush(view.getContext(), Collections.singletonList(R.drawable.splash_circle)));
        view.setBrushDrawingMode(true);

        stroke();

        // As in mode 2, one stroke gives two paths and one undo entry; paths[0] is the stamp, and
        // index 0 is the only image in the list.
        assertEquals(2, view.getSizeOfPaths());
        DrawAction stamp = (DrawAction) view.paths.get(0);
        assertNotNull(stamp.magicStamp.bitmap);
        assertEquals(0, stamp.magicStamp.index);
        assertEquals(1, view.undoStack.size());
    }

    @Test
    public void notDrawingLetsTouchesThrough() {
        long now = SystemClock.uptimeMillis();
        view.setBrushDrawingMode(false);

        boolean handled = view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));

        // Returning false means the view did not consume the down event, so Android passes the
        // gesture to the parent instead.
        assertEquals(false, handled);
        assertEquals(0, view.getSizeOfPaths());
    }
}
