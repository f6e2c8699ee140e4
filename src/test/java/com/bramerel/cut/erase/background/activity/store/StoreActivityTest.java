/*
 * Drives the sticker store screen under Robolectric with the network switched off, so no pack list
 * is fetched and each test controls what the activity holds. One test checks the no-connection
 * panel and its retry button. The other seeds the sticker list by hand, opens a pack's download
 * screen, then feeds back a download result and checks what the store returns to its own caller.
 */
package com.bramerel.cut.erase.background.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.activity.store.Model.Sticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    /**
     * Clearing the shadow's active network info makes the activity see no connection; it runs
     * before the activity is built because the first assertions check visibility right after
     * setup.
     */
    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Builds a pack with category "Cats", a banner path and the given zip path; the second test
     * checks each of these arriving in the download intent or the result.
     */
    private static Sticker pack(String zip) {
        Sticker sticker = new Sticker();
        sticker.setCategory("Cats");
        sticker.setSecondaryBanner("/banner/cats.png");
        sticker.setZip(zip);
        return sticker;
    }

    @Test
    public void offlineShowsTheRetryPanelAndRetryStaysThereWhileOffline() {
        goOffline();
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.noInternetLayout.getVisibility());
        assertEquals(View.GONE, activity.bannerList.getVisibility());

        // With the connection still off, retry shows the check-internet toast and keeps the panel
        // visible instead of switching to the banner list.
        activity.findViewById(R.id.llRetry).performClick();
        assertEquals(activity.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.noInternetLayout.getVisibility());
    }

    @Test
    public void aPackOpensItsDownloadScreenAndAUsedPackGoesBackToTheEditor() {
        goOffline();
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        Sticker cats = pack("/zip/cats.zip");
        activity.stickers.add(cats);

        activity.openDownload(cats, 0);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        // The banner path is appended to a fixed base URL, while the zip path travels unchanged.
        assertEquals("https://www.cdn.example/ARM/app/PhotoCutBack/Stickers/banner/cats.png",
                download.getStringExtra(ImageDialogUtils.secondaryBannerKey));
        assertEquals("/zip/cats.zip", download.getStringExtra(ImageDialogUtils.storeCategoryZipKey));

        // 901 is passed as both request and result code with aBoolean true; the activity then
        // finishes with RESULT_OK, names the download as the source and passes the category
        // lowercased, "Cats" becoming "cats".
        activity.onActivityResult(901, 901, new Intent().putExtra("aBoolean", true));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(ImageDialogUtils.downloadDataKey, result.getStringExtra("From"));
        assertEquals("cats", result.getStringExtra("viewpager effect"));
    }
}
