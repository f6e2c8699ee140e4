package com.bramerel.cut.erase.background.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    private DownloadActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class)
                .putExtra(ImageDialogUtils.secondaryBannerKey, new File(RuntimeEnvironment.getApplication().getFilesDir(), "banner.png").getPath())
                .putExtra(ImageDialogUtils.storeCategoryNameKey, "Cats")
                .putExtra(ImageDialogUtils.storeCategoryZipKey, "/zip/cats.zip");
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aPackNotOnDiskOffersTheDownloadAndANoFillAdAllowsItDirectly() {
        DownloadActivity activity = launch();
        assertEquals(View.VISIBLE, activity.downloadButtonLayout.getVisibility());
        assertEquals(View.GONE, activity.useButtonLayout.getVisibility());
        assertEquals("Cats", activity.stickerNameText.getText().toString());

        // The rewarded ad request gets no fill, which lets "Show" start the download at once.
        assertNull(activity.rewardDialog);
        assertTrue(activity.isCancelled);
    }

    @Test
    public void aPackOnDiskIsUsedAndReportedBack() {
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "Sticker/cats").mkdirs();
        DownloadActivity activity = launch();
        assertEquals(View.VISIBLE, activity.useButtonLayout.getVisibility());

        activity.findViewById(R.id.llBtnUse).performClick();
        assertEquals(901, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("aBoolean", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelCloses() {
        DownloadActivity activity = launch();
        activity.findViewById(R.id.rlBtnCancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
