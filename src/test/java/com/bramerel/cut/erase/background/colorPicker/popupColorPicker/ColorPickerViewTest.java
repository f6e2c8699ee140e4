/*
 * Renders the popup's saturation/value square into a 100 by 100 bitmap and samples three pixels to
 * check its gradients: near-white at the top-left, the hue at the top-right and near-black along
 * the bottom. Native graphics mode makes Robolectric draw real pixels here.
 */
package com.bramerel.cut.erase.background.colorPicker.popupColorPicker;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPickerViewTest {

    @Test
    public void squareRunsFromWhiteToTheHueAndDownToBlack() {
        ColorPickerView view = new ColorPickerView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        // setHue is given a colour int here; with Color.BLUE the top-right corner must come out
        // blue.
        view.setHue(Color.BLUE);

        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        int topLeft = bitmap.getPixel(0, 0);
        int topRight = bitmap.getPixel(99, 0);
        int bottom = bitmap.getPixel(50, 99);
        // The 240 and 15 bounds leave room for the gradient not reaching its pure end colour
        // exactly at pixel 0 or 99.
        assertEquals(true, Color.red(topLeft) > 240 && Color.green(topLeft) > 240 && Color.blue(topLeft) > 240);
        assertEquals(true, Color.red(topRight) < 15 && Color.green(topRight) < 15 && Color.blue(topRight) > 240);
        assertEquals(true, Color.red(bottom) < 15 && Color.green(bottom) < 15 && Color.blue(bottom) < 15);
    }
}
