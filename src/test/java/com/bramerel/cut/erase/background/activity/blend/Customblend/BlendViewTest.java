package com.bramerel.cut.erase.background.activity.blend.Customblend;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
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
        LinearLayout parent = new LinearLayout(context);
        BlendView view = new BlendView(context, null);
        parent.addView(view, new LinearLayout.LayoutParams(0, 0));
        view.width = 1000;
        view.height = 800;
        view.stickerList.add(new BlendLayer(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), "base"));
        view.stickerList.add(new BlendLayer(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888), "top"));

        view.fitToView();

        assertEquals(1000, view.getLayoutParams().width);
        assertEquals(500, view.getLayoutParams().height);
        float[] values = new float[9];
        ((BlendLayer) view.stickerList.get(1)).matrix.getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 1e-4);
        assertEquals(-250f, values[Matrix.MTRANS_Y], 1e-3);
    }
}
