/*
 * Robolectric tests for DownloadActivity, the screen that offers a sticker pack by name and zip
 * path, and for the path from StoreActivity through the download into EditorActivity's sticker
 * pager. launch builds the activity from the three ImageDialogUtils extras, then idles the main
 * looper. The end-to-end tests pass each screen's result or started intent to the next one by
 * hand: store to download screen, download screen back to store, store result into the editor.
 * Background downloads are awaited by polling with waitFor or by draining AsyncTask's serial
 * executor.
 */
package com.bramerel.cut.erase.background.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.bramerel.cut.erase.background.Model.StickerData;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;
import com.bramerel.cut.erase.background.activity.editor.EditorActivityTest;
import com.bramerel.cut.erase.background.service.ZipDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import api.ContentApiClient;
import mode.EditorMode;
import store.StoreBannerViewHolder;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    /**
     * Polls for up to 20 seconds, idling the main looper every 20 ms so that posted callbacks run;
     * the final assert fails with "timed out" if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private DownloadActivity launch() {
        // The banner path names a file that launch never creates; the pack name "Cats" and the zip
        // path are what the screen offers.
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
        // Together with a null rewardDialog, isCancelled being true is the state in which the
        // download may proceed without an ad.
        assertTrue(activity.isCancelled);
    }

    @Test
    public void aPackOnDiskIsUsedAndReportedBack() {
        // The pack is found on disk under Sticker/ in the lowercase form of the name "Cats", so
        // the screen offers Use instead of Download.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "Sticker/cats").mkdirs();
        DownloadActivity activity = launch();
        assertEquals(View.VISIBLE, activity.useButtonLayout.getVisibility());

        activity.findViewById(R.id.llBtnUse).performClick();
        // Use reports back with result code 901 and an "aBoolean" extra set to true, then closes.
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

    @Test
    public void aPackTheServerLacksEndsItsDownloadSoALaterFrameTapIsFetched() throws Exception {
        DownloadActivity download = launch();
        download.findViewById(R.id.llBtnDownload).performClick();
        // The dialog that the download button opens holds the "Show" button that starts the
        // download.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnShow).performClick();
        // The serial executor runs this once the pack's download task has left its background work.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        // The download above has already finished, so the new base URL only affects the editor
        // launched next.
        ContentApiClient.baseUrl = "https://www.cdn.example/ARM/";
        File photo = new File(download.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
                new Intent(download, EditorActivity.class).putExtra("Path", photo.getPath())).setup().get();
        // The frame tap must still reach the server after the missing pack's download ends; the
        // wait below fails if the frame image never loads.
        EditorActivityTest.tapFirstServerFrame(editor);
        waitFor(() -> editor.frameImage1.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aStorePackIsDownloadedUnzippedAndOpensOnItsPageOfTheEditorsStickers() throws Exception {
        ContentApiClient.baseUrl = "https://www.cdn.example/ARM/";
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        waitFor(() -> store.bannerList.findViewHolderForAdapterPosition(0) != null);
        // The server answer yields two banners; the first one is the animals pack.
        assertEquals(2, store.bannerList.getAdapter().getItemCount());
        ((StoreBannerViewHolder) store.bannerList.findViewHolderForAdapterPosition(0)).downloadButton.performClick();
        // The store starts the download screen for a result, so the same intent is used to build
        // it and later to return its result.
        Intent open = shadowOf(store).getNextStartedActivityForResult().intent;
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        download.findViewById(R.id.llBtnDownload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnShow).performClick();
        File pack = new File(download.getFilesDir(), "Sticker/animals");
        // Waits until the last image is unpacked and the zip downloader reports that it has
        // stopped, so the Use button state below is final.
        waitFor(() -> new File(pack, "animals_2.png").exists() && !ZipDownloader.isRunning);
        assertEquals(View.VISIBLE, download.useButtonLayout.getVisibility());
        // Each unpacked image is checked by its pixel at (4, 4), with a different expected colour
        // for each.
        assertEquals(Color.rgb(255, 193, 7), BitmapFactory.decodeFile(new File(pack, "animals_1.png").getPath()).getPixel(4, 4));
        assertEquals(Color.rgb(121, 85, 72), BitmapFactory.decodeFile(new File(pack, "animals_2.png").getPath()).getPixel(4, 4));

        download.findViewById(R.id.llBtnUse).performClick();
        // The download screen's result code and intent are fed to the store as the result for that
        // request.
        shadowOf(store).receiveResult(open, shadowOf(download).getResultCode(), shadowOf(download).getResultIntent());
        File photo = new File(download.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
                new Intent(download, EditorActivity.class).putExtra("Path", photo.getPath())).setup().get();
        // The store's own result is passed to the editor with request code 9; the editor must then
        // switch to the sticker tool and open the pager on the animals pack.
        editor.onActivityResult(9, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        waitFor(() -> editor.viewPager.getAdapter() != null);

        assertEquals(EditorMode.STICKER, editor.currentTool);
        StickerData shown = (StickerData) ImageDialogUtils.downloadList.get(editor.viewPager.getCurrentItem());
        assertEquals("animals", shown.getStickerName());
        // The pack lists both unpacked images.
        assertEquals(2, shown.getStickerPathList().size());
    }
}
