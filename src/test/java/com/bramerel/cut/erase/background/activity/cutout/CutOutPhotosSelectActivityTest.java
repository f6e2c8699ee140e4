/*
 * Robolectric tests for the cut-out picker screen. The tap test writes a small PNG into the app's
 * DCIM cut-outs folder, registers the static photoSelectCallback and taps the first grid row. It
 * then checks that the path comes back, the result is RESULT_OK and the activity is finishing. The
 * other tests check the empty note and the exit button. The callback is static and outlives each
 * activity, so tearDown clears it after every test.
 */
package com.bramerel.cut.erase.background.activity.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.bramerel.cut.erase.background.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CutOutPhotosSelectActivityTest {
    /**
     * Receives the path handed to the callback. It stays null until a tap reaches the callback.
     */
    private final String[] picked = {null};

    @After
    public void tearDown() {
        CutOutPhotosSelectActivity.photoSelectCallback = null;
    }

    /**
     * Polls until done returns true or 20 seconds pass. Between checks it runs queued main-looper
     * work, so results posted from worker threads get delivered. If the deadline passes first, the
     * final assert fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static File saveCutOut(String name) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        // The folder is DCIM/<app_name>/<cutouts>, built from the app's string resources, and
        // mkdirs creates any missing levels.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                res.getString(R.string.app_name) + File.separator + res.getString(R.string.cutouts));
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 blank PNG is enough, since the test checks only the path that is handed back.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void tappingASavedCutOutHandsItsPathBack() throws Exception {
        File cutOut = saveCutOut("cutout_1.png");
        // Set before setup, so the callback is in place when the row is tapped.
        CutOutPhotosSelectActivity.photoSelectCallback = path -> picked[0] = path;
        CutOutPhotosSelectActivity activity = Robolectric.buildActivity(CutOutPhotosSelectActivity.class).setup().get();
        // The grid fills after setup returns, so the test waits for row 0's view holder before
        // clicking it.
        waitFor(() -> activity.photoRecycler.findViewHolderForAdapterPosition(0) != null);

        activity.photoRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(cutOut.getPath(), picked[0]);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutSavedCutOutsTheEmptyNoteShows() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CutOutPhotosSelectActivity activity = Robolectric.buildActivity(CutOutPhotosSelectActivity.class).setup().get();
        // No file is written here, so the wait ends once the no-data layout becomes visible, and
        // the selection list is then expected to be empty.
        waitFor(() -> activity.noDataLayout.getVisibility() == View.VISIBLE);

        assertEquals(0, activity.selectedPhotos.size());
    }

    @Test
    public void theExitButtonLeaves() {
        // Storage is left unmounted; the exit button must work without the list having loaded.
        CutOutPhotosSelectActivity activity = Robolectric.buildActivity(CutOutPhotosSelectActivity.class).setup().get();

        activity.exitButton.performClick();

        assertTrue(activity.isFinishing());
    }
}
