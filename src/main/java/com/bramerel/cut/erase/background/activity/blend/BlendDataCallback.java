/*
 * Retrofit callback shared by two screens and chosen by mode: mode 0 serves BlendActivity's blend
 * item request, and any other mode serves StoreActivity's store request. host must be that
 * activity, because it is cast without a check. In mode 0, a good response fills the item row and
 * caches the list as data.json, and a failure falls back to that cache through OfflineJsonLoader.
 */
package com.bramerel.cut.erase.background.activity.blend;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.blend.MultiTypeAdapter;

import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.activity.store.Model.Store;
import com.bramerel.cut.erase.background.activity.store.StoreActivity;

import java.io.File;
import java.util.List;

import base.BaseActivity;

import storage.JsonStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BlendDataCallback implements Callback {
    public final int mode;
    public final BaseActivity host;

    public BlendDataCallback(BaseActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {

        switch (mode) {
            case 0: {

                // Only the folder's existence is checked; if it is missing, the no-internet
                // message shows instead of a load from cache.
                File jsonFile = JsonStore.getFolder("Blend");

                BlendActivity blendActivity = (BlendActivity) host;

                if (!jsonFile.exists()) {
                    blendActivity.internetAVL.setVisibility(View.VISIBLE);
                } else {
                    blendActivity.internetAVL.setVisibility(View.GONE);
                    new OfflineJsonLoader(blendActivity).execute();
                }

                break;
            }

            default: {

                Log.d("Fail", "Error : " + t.getMessage());
                break;
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {

        switch (mode) {
            case 0: {
                BlendActivity blendActivity = (BlendActivity) host;

                // Needs both a body and exactly code 200; any other response leaves the row and
                // the message unchanged.
                if (response.body() != null) {
                    if (response.code() == 200) {
                        try {
                            blendActivity.internetAVL.setVisibility(View.GONE);
                            blendActivity.blendItems = (List<ApiModel>) response.body();
                            blendActivity.subCategoryList.setLayoutManager(new LinearLayoutManager(blendActivity, LinearLayoutManager.HORIZONTAL, false));
                            // Replaces the static shared adapter that onDownloadDataComplete later
                            // reads.
                            BlendActivity.stickerAdapter = new MultiTypeAdapter(blendActivity.self, blendActivity.blendItems, blendActivity, 0);
                            blendActivity.subCategoryList.setAdapter(BlendActivity.stickerAdapter);
                            // The cache holds the list's toString() text, which OfflineJsonLoader
                            // later parses with Gson.
                            new JsonStore(2, "Blend", "data.json").write(((List<ApiModel>) response.body()).toString());

                        } catch (Exception e) {

                            // Any exception during setup or the cache write is swallowed, and the
                            // steps already done stay applied.
                            e.getMessage();
                        }

                    }

                }


                break;
            }

            default: {

                // Any 2xx status counts here, unlike the exact 200 check in mode 0, and the body
                // must be a Store.
                if (response.isSuccessful()) {
                    StoreActivity storeActivity = (StoreActivity) host;

                    storeActivity.stickers = ((Store) response.body()).getStickers();
                    MultiTypeAdapter bannerAdapter = new MultiTypeAdapter(storeActivity.self, storeActivity.stickers, storeActivity, 4, 0);
                    storeActivity.bannerList.setAdapter(bannerAdapter);
                }

                break;
            }
        }
    }
}
