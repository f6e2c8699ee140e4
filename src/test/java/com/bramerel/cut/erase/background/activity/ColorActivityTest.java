/*
 * Opens ColorActivity with a static colour listener installed and checks three ways to choose a
 * colour: a palette swatch, a hex code typed on the activity's own keypad, and a touch on the
 * picker square. The listener counts its calls in received[0] and keeps the last colour in
 * received[1]; it is removed after each test because a static field outlives the activity.
 */
package com.bramerel.cut.erase.background.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorActivityTest {
    private final int[] received = {0, 0};

    @After
    public void tearDown() {
        ColorActivity.colorChangeListener = null;
    }

    private ColorActivity launch() {
        ColorActivity.colorChangeListener = color -> {
            received[0]++;
            received[1] = color;
        };
        // The listener is installed before the activity is built, so it is in place from creation.
        ColorActivity activity = Robolectric.buildActivity(ColorActivity.class).setup().get();
        // Idling lets the lists lay out their items so view holders can be found by position.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void press(RecyclerView list, int position) {
        // Throws a NullPointerException if the position has no bound holder, for example one
        // scrolled out of view.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aPaletteColourIsHandedBackByTheColourButton() {
        ColorActivity activity = launch();
        int color = activity.colors.get(10);

        press(activity.colorList, 10);
        // The code text drops alpha and prints six lower-case hex digits; a swatch 0xFF1E88E5
        // would read "#1e88e5".
        assertEquals(String.format("#%06x", color & 0xFFFFFF), activity.colorCodeText.getText().toString());

        activity.findViewById(R.id.tvBtnColor).performClick();
        assertEquals(1, received[0]);
        assertEquals(color, received[1]);
        // The colour button delivers exactly one callback and closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTypedHexCodeBecomesTheColour() {
        ColorActivity activity = launch();
        activity.findViewById(R.id.tvColorCode).performClick();
        // Tapping the code text opens the keypad card at once; idling then lets the key list lay
        // out.
        assertEquals(View.VISIBLE, activity.keyboardCard.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        int f = activity.keys.indexOf("F");
        int zero = activity.keys.indexOf("0");
        // Keys are found by label, not fixed positions, so reordering the keypad does not break
        // the test.
        for (int key : new int[]{f, f, zero, zero, zero, zero}) {
            press(activity.keyList, key);
        }
        assertEquals("#FF0000", activity.colorCodeInput.getText().toString());

        activity.findViewById(R.id.tvBtnkeyDone).performClick();
        assertEquals(View.GONE, activity.keyboardCard.getVisibility());
        // The input keeps the case as typed while the shown code is lower case, and the colour
        // delivered below is opaque red.
        assertEquals("#ff0000", activity.colorCodeText.getText().toString());

        activity.findViewById(R.id.tvBtnColor).performClick();
        assertEquals(Color.RED, received[1]);
    }

    @Test
    public void anIncompleteCodeIsRefused() {
        ColorActivity activity = launch();
        activity.findViewById(R.id.tvColorCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        press(activity.keyList, activity.keys.indexOf("A"));

        activity.findViewById(R.id.tvBtnkeyDone).performClick();

        // With only "#A" typed, done keeps the keypad open instead of accepting the code.
        assertEquals(View.VISIBLE, activity.keyboardCard.getVisibility());
    }

    @Test
    public void backspaceKeepsTheHash() {
        ColorActivity activity = launch();
        activity.findViewById(R.id.tvColorCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        press(activity.keyList, activity.keys.indexOf("7"));

        activity.findViewById(R.id.tvRemoveChar).performClick();
        activity.findViewById(R.id.tvRemoveChar).performClick();

        // Two backspaces after one digit remove the digit and then nothing more; the leading #
        // stays.
        assertEquals("#", activity.colorCodeInput.getText().toString());
    }

    @Test
    public void theBottomLeftOfTheSquareIsBlack() {
        ColorActivity activity = launch();
        View square = activity.colorPickerView;
        long now = SystemClock.uptimeMillis();

        // A single ACTION_DOWN at x 0 and y equal to the view's height, its bottom-left corner, is
        // enough to set the colour.
        square.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, square.getHeight(), 0));

        assertEquals("#000000", activity.colorCodeText.getText().toString());
    }
}
