/*
 * Measures the layout with an exact width of 120 and an exact height of 300 and expects a measured
 * height of 120, so the width wins over the height the parent offers.
 */
package com.bramerel.cut.erase.background.mediaSelection.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SquareRelativeLayoutTest {

    @Test
    public void heightFollowsWidth() {
        SquareRelativeLayout layout = new SquareRelativeLayout(RuntimeEnvironment.getApplication(), null);

        layout.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));

        assertEquals(120, layout.getMeasuredHeight());
    }
}
