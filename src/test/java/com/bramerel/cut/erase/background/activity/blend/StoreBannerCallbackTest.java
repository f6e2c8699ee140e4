/*
 * Robolectric test showing that BlendDataCallback, used with index 1, feeds a Store answer into
 * StoreActivity. The store's sticker list is set on the activity, and one banner reaches the
 * banner list.
 */
package com.bramerel.cut.erase.background.activity.blend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bramerel.cut.erase.background.activity.store.Model.Sticker;
import com.bramerel.cut.erase.background.activity.store.Model.Store;
import com.bramerel.cut.erase.background.activity.store.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import api.ContentApiClient;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class StoreBannerCallbackTest {

    @Test
    public void storeAnswerFillsTheBannerList() {
        // The static base URL is reset because other tests change it, and StoreActivity requests
        // its data during setup.
        ContentApiClient.baseUrl = "http://localhost:1/";
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Sticker sticker = new Sticker();
        sticker.setCategory("Cats");
        sticker.setPrimaryBanner("/cats.png");
        sticker.setZip("cats.zip");
        Store store = new Store();
        store.setStickers(new ArrayList<>(Arrays.asList(sticker)));

        // Index 1 makes the callback treat the response body as a Store and pass it on to the
        // StoreActivity.
        new BlendDataCallback(activity, 1).onResponse(null, Response.success(store));

        assertEquals(store.getStickers(), activity.stickers);
        // One sticker in the store gives exactly one banner in the adapter.
        assertEquals(1, activity.bannerList.getAdapter().getItemCount());
    }
}
