/*
 * Starts CropActivity on a solid green 100×80 JPEG written to the cache and passed by path, then
 * checks saving, the clearing of the private temp folder on start, which tool label is
 * highlighted, and cancel. Saving writes one PNG into the temp folder and hands its file Uri to
 * BlendActivity in a UriListParcelable, after which the crop screen finishes.
 */
package com.bramerel.cut.erase.background.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.UriListParcelable;
import com.bramerel.cut.erase.background.activity.blend.BlendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    private static CropActivity launch() throws Exception {
        Bitmap photo = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the JPEG close to the source, though JPEG is still lossy.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The file path travels as the "Path" extra, from which the activity loads originalBitmap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("Path", file.getPath());
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    @Test
    public void saveWritesTheCropAndOpensTheBlendScreen() throws Exception {
        CropActivity activity = launch();
        assertNotNull(activity.originalBitmap);

        activity.findViewById(R.id.ivSave).performClick();

        // The temp folder is emptied when the activity starts, so this single file is the one the
        // save wrote.
        File[] saved = activity.getDir("temp", Context.MODE_PRIVATE).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith("bg_auto_cut_thumb.png"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BlendActivity.class.getName(), next.getComponent().getClassName());
        UriListParcelable crops = next.getParcelableExtra(ImageDialogUtils.cropTabName);
        // The first Uri under the crop tab key is the file Uri of the saved thumbnail.
        assertEquals(Uri.fromFile(saved[0]), crops.uris.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startingClearsCropsLeftFromEarlierSessions() throws Exception {
        File leftover = new File(RuntimeEnvironment.getApplication().getDir("temp", Context.MODE_PRIVATE), "old.png");
        // The leftover is made in the same private "temp" folder before launch; createNewFile
        // returning true shows it did not already exist.
        assertTrue(leftover.createNewFile());

        launch();

        assertFalse(leftover.exists());
    }

    @Test
    public void theToolJustUsedIsHighlighted() throws Exception {
        CropActivity activity = launch();
        int accent = activity.getResources().getColor(R.color.colorAccent);
        int white = activity.getResources().getColor(R.color.white);

        activity.findViewById(R.id.rotateR).performClick();
        // The just-used tool gets the accent colour while the other labels stay white.
        assertEquals(accent, activity.rightText.getCurrentTextColor());
        assertEquals(white, activity.leftText.getCurrentTextColor());

        activity.findViewById(R.id.flipv).performClick();
        assertEquals(accent, activity.verticalText.getCurrentTextColor());
        // After the flip, the rotate label goes back to white, so only the latest tool stays
        // highlighted.
        assertEquals(white, activity.rightText.getCurrentTextColor());
    }

    @Test
    public void cancelLeavesTheScreen() throws Exception {
        CropActivity activity = launch();

        activity.findViewById(R.id.ivCancel).performClick();

        // Cancel only finishes the activity; no result or next activity is checked.
        assertTrue(activity.isFinishing());
    }
}
