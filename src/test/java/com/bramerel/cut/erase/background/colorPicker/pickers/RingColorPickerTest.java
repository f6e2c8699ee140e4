/*
 * Tests the ring hue picker on a 400 by 400 layout centred at (200, 200), by feeding synthetic
 * touches and by setting a colour directly. Colour changes reach a static listener on
 * BaseColorPickerView. setUp points that listener at a list, and tearDown clears it so later tests
 * do not write into a stale list. Tests read the picker's ring geometry and its hue and saturation
 * fields directly.
 */
package com.bramerel.cut.erase.background.colorPicker.pickers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.colorpicker.base.BaseColorPickerView;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RingColorPickerTest {
    private RingColorPicker picker;
    private final List<Integer> changes = new ArrayList<>();

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        picker = new RingColorPicker(context, null);
        picker.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 400, 400);
        BaseColorPickerView.setOnColorChangedListener(changes::add);
    }

    @After
    public void tearDown() {
        BaseColorPickerView.setOnColorChangedListener(null);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        picker.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggingTheHandleAlongTheRingSetsTheHue() {
        // (innerRadius + gapWidth + outerRadius) / 2 lies halfway between innerRadius + gapWidth
        // and outerRadius, so touches land in the middle of the ring band.
        float radius = (picker.innerRadius + picker.gapWidth + picker.outerRadius) / 2f;

        // At hue 0 the handle sits right of centre, so the down lands on it. Moving to straight
        // below the centre turns it a quarter turn clockwise on screen, which the picker reads as
        // hue 90.
        touch(MotionEvent.ACTION_DOWN, 200 + radius, 200);
        touch(MotionEvent.ACTION_MOVE, 200, 200 + radius);
        touch(MotionEvent.ACTION_UP, 200, 200 + radius);

        assertEquals(90f, picker.hue, 0.01f);
        assertEquals(Color.HSVToColor(new float[]{90f, 1f, 1f}), picker.getColor());
        assertEquals(Integer.valueOf(picker.getColor()), changes.get(changes.size() - 1));
    }

    @Test
    public void dragStartingAwayFromTheHandleDoesNotMoveIt() {
        float radius = (picker.innerRadius + picker.gapWidth + picker.outerRadius) / 2f;

        // The down lands opposite the handle, left of centre, so the following move is ignored:
        // hue stays 0 and no change is reported.
        touch(MotionEvent.ACTION_DOWN, 200 - radius, 200);
        touch(MotionEvent.ACTION_MOVE, 200, 200 + radius);

        assertEquals(0f, picker.hue, 0.01f);
        assertEquals(0, changes.size());
    }

    @Test
    public void setColorAnimatesTheHueAlongTheShorterArc() {
        picker.setHue(350f);
        changes.clear();

        picker.setColor(Color.HSVToColor(new float[]{10f, 0.5f, 1f}));
        // Advancing the main looper by a second lets the hue animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        assertEquals(10f, picker.hue, 0.5f);
        assertEquals(0.5f, picker.saturation, 0.01f);
        // Every step stays on the short arc through 0, never passing 180.
        for (int color : changes) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            // The one-degree slack on each side allows for rounding when a colour int is turned
            // back into HSV.
            assertEquals(true, hsv[0] >= 349f || hsv[0] <= 11f);
        }
    }
}
