/*
 * Robolectric tests for BlendView's fitting and touch handling. Layers are added straight into
 * stickerList, and the view's width and height fields are set by hand, so no activity is involved.
 * One test checks the size that fitToView gives the view and the matrix it gives the top layer.
 * The other tests send synthetic multi-finger gestures and check the resulting touch mode or
 * translation.
 */
package com.bramerel.cut.erase.background.activity.blend.Customblend;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.blend2.BlendLayer;

@RunWith(RobolectricTestRunner.class)
public class BlendViewTest {

    @Test
    public void fitSizesTheViewToTheBaseAndCoversItWithTheTop() {
        Context context = RuntimeEnvironment.getApplication();
        // The view is given a LinearLayout parent so that getLayoutParams() returns an object
        // fitToView can resize.
        LinearLayout parent = new LinearLayout(context);
        BlendView view = new BlendView(context, null);
        parent.addView(view, new LinearLayout.LayoutParams(0, 0));
        view.width = 1000;
        view.height = 800;
        // The base layer is 400x200, a 2:1 ratio. Fitting it to the 1000-wide area gives a
        // 1000x500 view, which stays inside the 800 height limit.
        view.stickerList.add(new BlendLayer(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), "base"));
        view.stickerList.add(new BlendLayer(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888), "top"));

        view.fitToView();

        assertEquals(1000, view.getLayoutParams().width);
        assertEquals(500, view.getLayoutParams().height);
        // The 500x500 top layer is scaled by max(1000/500, 500/500) = 2 to 1000x1000 so that it
        // covers the view. It is then centred vertically by (500 - 1000) / 2 = -250.
        float[] values = new float[9];
        ((BlendLayer) view.stickerList.get(1)).matrix.getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 1e-4);
        assertEquals(-250f, values[Matrix.MTRANS_Y], 1e-3);
    }

    /**
     * xy holds x,y pairs, one pair per pointer. Pointer ids equal their index, so pointer 1 in an
     * ACTION_POINTER_* action refers to the second pair.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // All pointers share down time 0 and event time 0. The view under test only uses the
        // action and the coordinates.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void touchesBeforeAnyLayerIsSelectedAreIgnored() {
        BlendView view = new BlendView(RuntimeEnvironment.getApplication(), null);

        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 100));
        // The action is combined with pointer index 1 shifted into place. This marks the second
        // finger as the one going down, or going up at the later POINTER_UP.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 100, 250, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 100, 260, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 100, 260, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 150, 100));

        // With no layer selected, no part of the drag or pinch may change the mode, so touchMode
        // must still read 0 at the end.
        assertEquals(0, view.touchMode);
    }

    @Test
    public void aSecondFingerAfterADragKeepsTheDrag() {
        BlendView view = new BlendView(RuntimeEnvironment.getApplication(), null);
        BlendLayer top = new BlendLayer(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), "top");
        view.stickerList.add(top);
        // The only layer is selected so that touches are applied to its matrix.
        view.setItemSelection(0);

        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The one-finger move from x 100 to x 150 gives the 50 px translation checked below.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 100, 250, 100));
        // The second finger lands and then reports no movement. The matrix must still show only
        // the 50 px drag, with nothing added by the second finger.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 100, 250, 100));

        float[] values = new float[9];
        top.matrix.getValues(values);
        assertEquals(50f, values[Matrix.MTRANS_X], 1e-3);
        assertEquals(0f, values[Matrix.MTRANS_Y], 1e-3);
    }
}
