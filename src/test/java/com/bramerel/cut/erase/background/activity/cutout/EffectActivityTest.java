package com.bramerel.cut.erase.background.activity.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.bramerel.cut.erase.background.Model.Category;
import com.bramerel.cut.erase.background.Model.Resource;
import com.bramerel.cut.erase.background.activity.ColorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import api.ApiClient2;

@RunWith(RobolectricTestRunner.class)
public class EffectActivityTest {
    private String baseUrl;

    @Before
    public void setUp() {
        Bitmap cutOut = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.RED);
        EffectActivity.defaultBitmap = cutOut;
        EffectActivity.categories.clear();
        EffectActivity.resourceAdapter = null;
        EffectActivity.waitingForInternet = false;
        baseUrl = ApiClient2.baseUrl;
        ApiClient2.baseUrl = "http://127.0.0.1:9/";
    }

    @After
    public void tearDown() {
        ApiClient2.baseUrl = baseUrl;
        EffectActivity.defaultBitmap = null;
        EffectActivity.categories.clear();
        ColorActivity.sharedState = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static EffectActivity launchOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(EffectActivity.class).setup().get();
    }

    @Test
    public void offlineTheSavedEffectsAreListedWithTheGalleryAndColourTiles() throws Exception {
        EffectActivity activity = launchOffline();
        waitFor(() -> EffectActivity.resourceAdapter != null);

        Category favourites = (Category) EffectActivity.categories.get(0);
        assertEquals("FAVORITES", favourites.getCategory());
        assertEquals("REFRESH", ((Category) EffectActivity.categories.get(1)).getCategory());
        assertEquals(2, favourites.getResource().size());
        assertEquals("Gallery", ((Resource) EffectActivity.resourceAdapter.items.get(0)).getThumb());
        assertTrue(EffectActivity.waitingForInternet);
        assertEquals(1, activity.stickerView.getStickerCount());
    }

    @Test
    public void aColourPickedOnTheColourScreenPaintsTheBackground() {
        EffectActivity activity = launchOffline();

        ColorActivity.sharedState.onColorChanged(Color.BLUE);

        assertEquals(2, activity.loadState);
        assertEquals(Color.BLUE, ((ColorDrawable) activity.stickerContainer.getBackground()).getColor());
    }

    @Test
    public void backAsksBeforeLeaving() {
        EffectActivity activity = launchOffline();

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
