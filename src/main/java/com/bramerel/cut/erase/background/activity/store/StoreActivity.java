/*
 * Lists sticker packs from the store and returns a picked pack to the screen that started it.
 * onCreate shows a no-internet layout when offline; otherwise it requests the store sticker list
 * through Retrofit with BlendDataCallback. openDownload records the chosen position and opens
 * DownloadActivity for a result. onActivityResult can then call returnSelectedSticker, which sends
 * the pack's folder name back and finishes. A retry click repeats the connectivity check and the
 * request.
 */
package com.bramerel.cut.erase.background.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.blend.BlendDataCallback;
import com.bramerel.cut.erase.background.activity.store.Model.Sticker;
import com.bramerel.cut.erase.background.net.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import api.ContentApiClient;

import store.BackClickListener;

import storeui.StoreListener;

import base.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class StoreActivity extends BaseActivity implements StoreListener, View.OnClickListener {

    public ImageView backButton;
    public LinearLayout noInternetLayout;
    public final StoreActivity self = this;
    public RecyclerView bannerList;
    /**
     * Entries are cast to Sticker when read, and returnSelectedSticker reads the one at
     * selectedPosition.
     */
    public List stickers = new ArrayList();
    /**
     * Set by openDownload and read by returnSelectedSticker, so a pack must be opened before a
     * result can be returned.
     */
    public int selectedPosition;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_store);
        View view = this.findViewById(R.id.rvBanner);
        this.bannerList = (RecyclerView) view;
        view = this.findViewById(R.id.imgBack);
        this.backButton = (ImageView) view;
        view = this.findViewById(R.id.llNoInternet);
        this.noInternetLayout = (LinearLayout) view;

        ImageView backView = this.backButton;
        View.OnClickListener backListener = new BackClickListener(this);
        backView.setOnClickListener(backListener);
        // When offline, the list is hidden behind the no-internet layout and no request is made.
        if (!ImageUtils.isNetworkConnected(this.self)) {
            this.noInternetLayout.setVisibility(View.VISIBLE);
            this.bannerList.setVisibility(View.GONE);
        } else {
            Retrofit retrofit = ContentApiClient.getClient();
            ApiInterface api = retrofit.create(ApiInterface.class);
            Call call = api.getStoreSticker();
            // BlendDataCallback receives the sticker list response for this activity.
            Callback callback = new BlendDataCallback(this, 1);
            call.enqueue(callback);
        }

    }

    public final void openDownload(Sticker category, int position) {

        this.selectedPosition = position;
        // The pack's secondary banner path is appended directly to the fixed sticker base, with no
        // separator added.
        String bannerURL = "https://www.cdn.example/ARM/app/PhotoCutBack/Stickers" + category.getSecondaryBanner();
        Intent downloadIntent = new Intent(this.self, DownloadActivity.class);
        downloadIntent.putExtra(ImageDialogUtils.secondaryBannerKey, bannerURL);
        downloadIntent.putExtra(ImageDialogUtils.storeCategoryNameKey, category.getCategory());
        downloadIntent.putExtra(ImageDialogUtils.storeCategoryZipKey, category.getZip());
        // Request code 901 is the value onActivityResult checks to recognise a return from
        // DownloadActivity.
        startActivityForResult(downloadIntent, 901);


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick is handled only when the result code is not RESULT_OK, the request code is 901
        // and the extras hold aBoolean set to true; any other result leaves the store open.
        if (resultCode != RESULT_OK) {
            if (requestCode == 901 && data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                if (extras.getBoolean("aBoolean", false)) {
                    this.returnSelectedSticker();
                    return;
                }
            }
        }

    }

    public final void returnSelectedSticker() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("From", ImageDialogUtils.downloadDataKey);
        StringBuilder builder = new StringBuilder();
        // The folder name is the zip path with /zip/ and .zip removed, so /zip/flowers.zip becomes
        // flowers; it is returned under the viewpager effect key.
        String zipPath = ((Sticker) this.stickers.get(this.selectedPosition)).getZip().replace("/zip/", "").replace(".zip", "");
        builder = builder.append(zipPath).append("");
        resultIntent.putExtra("viewpager effect", builder.toString());
        // RESULT_OK and finish hand the choice back to the activity that opened the store.
        this.setResult(RESULT_OK, resultIntent);
        this.finish();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View source) {
        int id = source.getId();
        // Only the retry control is handled; when still offline it shows a toast and keeps the
        // no-internet layout, otherwise it shows the list and repeats the sticker request.
        if (id == R.id.llRetry) {
            if (!ImageUtils.isNetworkConnected(this.self)) {
                Toast.makeText(this.self, this.getResources().getString(R.string.check_internet), Toast.LENGTH_LONG).show();
                this.noInternetLayout.setVisibility(View.VISIBLE);
                this.bannerList.setVisibility(View.GONE);
            } else {
                this.noInternetLayout.setVisibility(View.GONE);
                this.bannerList.setVisibility(View.VISIBLE);
                Retrofit retrofit = ContentApiClient.getClient();
                ApiInterface api = retrofit.create(ApiInterface.class);
                Call call = api.getStoreSticker();
                Callback callback = new BlendDataCallback(this, 1);
                call.enqueue(callback);
            }
        }

    }
}
