/*
 * Shows one sticker pack described by intent extras and manages downloading it. onCreate reads the
 * banner URL, pack name and zip name, then loads the banner with Glide. It shows the use button if
 * the pack folder already exists under files/Sticker, and the download button otherwise. It
 * registers itself as ZipDownloader's listener before any download starts and preloads a rewarded
 * ad when SplashGate allows ad requests. startDownload runs the zip task, and onDownloadProgress
 * switches the progress area to the use button when progress reaches 100.
 */
package com.bramerel.cut.erase.background.activity.store;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.service.ZipDownloader;

import java.io.File;

import store.AdLoadCallback;
import store.CloseClickListener;
import store.BannerRequestListener;
import store.FinishWithResultClickListener;
import store.WatchAdClickListener;

import base.BaseActivity;
import base.SplashGate;

import ads.AdRequest;

public class DownloadActivity extends BaseActivity implements ZipDownloader.onDownloadZip {

    public LinearLayout downloadButtonLayout, useButtonLayout;
    public RelativeLayout progressLayout;
    public RelativeLayout cancelLayout;
    public ProgressBar progressBar;
    public TextView progressText;
    public String bannerUrl;
    public String categoryName;
    public String zipName;
    public ImageView bannerImage;
    public TextView stickerNameText;
    public File zipFile;
    public final DownloadActivity self = this;
    public static final int defaultFlag = 0;
    /**
     * Holds a loaded rewarded ad; showRewardedAd requests a new one only while this is null.
     */
    public RewardedAd rewardDialog;
    public boolean isDownloading = false;
    public boolean isCancelled = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        ZipDownloader.setOnDownload(this);

        //config data
        bannerUrl = getIntent().getStringExtra(ImageDialogUtils.secondaryBannerKey);
        categoryName = getIntent().getStringExtra(ImageDialogUtils.storeCategoryNameKey);
        // The .zip suffix is dropped here, so a zip extra of /zip/flowers.zip becomes
        // /zip/flowers; the extra must be present, because replace is called on it directly.
        zipName = getIntent().getStringExtra(ImageDialogUtils.storeCategoryZipKey).replace(".zip", "");

        //views
        bannerImage = (ImageView) findViewById(R.id.img_sticker_banner);
        stickerNameText = (TextView) findViewById(R.id.txt_sticker_name);
        downloadButtonLayout = (LinearLayout) findViewById(R.id.llBtnDownload);
        progressLayout = (RelativeLayout) findViewById(R.id.rlProgress);
        cancelLayout = (RelativeLayout) findViewById(R.id.rlBtnCancel);
        progressBar = (ProgressBar) findViewById(R.id.progBar);
        progressText = (TextView) findViewById(R.id.tvProgress);
        useButtonLayout = (LinearLayout) findViewById(R.id.llBtnUse);

        stickerNameText.setText(categoryName);

        // Begin animation.
        CircularProgressDrawable drawable = new CircularProgressDrawable(this);
        // Each change is followed by invalidateSelf before start().
        drawable.setStrokeWidth(5.0F);
        drawable.invalidateSelf();
        drawable.setCenterRadius(30.0F);
        drawable.invalidateSelf();
        drawable.start();

        ((RequestBuilder) ((RequestBuilder) Glide.with(this.self).load(this.bannerUrl).listener(new BannerRequestListener(this))
                .diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate()).into(this.bannerImage);

        // Removing the /zip segment maps the example above to files/Sticker/flowers; File
        // collapses the doubled separator that the leading slash produces.
        zipFile = new File(String.valueOf(getFilesDir()), "Sticker" + File.separator + zipName.replace("/zip", ""));
        Log.d("zipPath : ", zipFile.getAbsolutePath());

        // An existing pack folder means the pack is already on disk, so only the use button is
        // offered.
        if (zipFile.exists()) {
            downloadButtonLayout.setVisibility(View.GONE);
            useButtonLayout.setVisibility(View.VISIBLE);
        } else {
            downloadButtonLayout.setVisibility(View.VISIBLE);
            useButtonLayout.setVisibility(View.GONE);
        }

        useButtonLayout.setOnClickListener(new FinishWithResultClickListener(this));
        downloadButtonLayout.setOnClickListener(new WatchAdClickListener(this));
        cancelLayout.setOnClickListener(new CloseClickListener(this));

        // The rewarded ad is preloaded only when SplashGate reports that ads may be requested.
        SplashGate manager = SplashGate.getInstance(this);
        if (manager.canRequestAds()) {
            showRewardedAd();
        }
    }

    // Starts the sticker zip download unless it is already on disk
    public final void startDownload() {
        // Both buttons are hidden before the task starts, so neither can be tapped while the
        // download runs.
        downloadButtonLayout.setVisibility(View.GONE);
        useButtonLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The task runs asynchronously through execute and fetches zipName from the remote sticker
        // base into the Sticker folder.
        if (!zipFile.exists()) {
            String folder = "Sticker" + File.separator;
            new ZipDownloader.DownloadZip(self, "https://www.cdn.example/ARM/app/PhotoCutBack/Stickers", folder, zipName)
                    .execute(new Void[0]);
        }
    }

    public final void showRewardedAd() {
        // No new load is requested while an ad is already held; AdLoadCallback receives the load
        // result.
        if (rewardDialog == null) {
            SplashGate driver = new SplashGate(10);
            AdRequest request = new AdRequest(driver);
            RewardedAd.load(this, getResources().getString(R.string.sticker_download_revered_video), request,
                    new AdLoadCallback(this));
        }
    }

    @Override
    public final void onDownloadDataStart() {

    }

    @Override
    public final void onDownloadProgress(int progress) {
        // Every progress update hides the download button and shows the progress area, so the
        // first update switches the UI.
        downloadButtonLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);

        progressBar.setProgress(progress);
        progressText.setText(progress + " %");
        Log.d("DownloadActivity", "" + progress);
        // Only an exact value of 100 swaps in the use button; 99, for example, leaves the progress
        // area showing.
        if (progress == 100) {

            progressLayout.setVisibility(View.GONE);
            useButtonLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public final void onDownloadDataProgress(int progress, int total) {

    }

    @Override
    public final void onDownloadDataError() {

    }

    @Override
    public final void onDownloadDataComplete(File localFile) {

    }
}
