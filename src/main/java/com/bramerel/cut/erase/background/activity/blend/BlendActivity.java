/*
 * Runs the blend editor screen: a BlendView whose stickerList holds a base image at index 0 and a
 * blend image at index 1, two thumbnails that show and highlight those layers, a mode strip, an
 * alpha seek bar and a row of downloadable blend items. onCreate wires the views and listeners,
 * then fetchBlendData fills the item row through BlendDataCallback. loadSticker inserts images
 * into the layer list. When an item finishes downloading, onDownloadDataComplete swaps the
 * matching layer and reapplies the current mode by name. Mode setters act on index 1, flips act on
 * the selected layer, and each then invalidates the view to redraw.
 */
package com.bramerel.cut.erase.background.activity.blend;

import android.content.IntentFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.util.SelectionColor;

import androidx.appcompat.app.AlertDialog;
import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.UriListParcelable;
import com.bramerel.cut.erase.background.activity.blend.Customblend.BlendView;
import com.bramerel.cut.erase.background.net.ApiInterface;
import com.bramerel.cut.erase.background.service.DataDownloader;
import com.bramerel.cut.erase.background.service.NetworkChangeReceiver;

import app.tasks.AdManager;
import app.blend.BlendItemHolder;
import app.blend.ItemSelectCallback;
import app.blend.MultiTypeAdapter;
import app.blend.ProgressCallback;
import app.blend.RatioAdapter;
import app.blend2.BlendLayer;
import app.blend2.ImageSelectClickListener;
import app.blend2.SwapClickListener;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import listener.LayoutListener;


import api.ContentApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.BaseActivity;

import retrofit2.Call;

public class BlendActivity extends BaseActivity implements ItemSelectCallback, ProgressCallback, DataDownloader.onDownloadData, NetworkChangeReceiver.broadcastListener {

    /**
     * Static flags shared across instances: pendingDownload makes onInternetService refetch once
     * connectivity returns; onInternetService then clears it and sets internetRestored.
     */
    public static boolean pendingDownload = false;
    public static boolean internetRestored = false;
    public final BlendActivity self = this;
    /**
     * Asset URI of the fallback layer-1 image; onDownloadDataComplete replaces it with the
     * downloaded file's URI, so later fallbacks in loadSticker use that file.
     */
    public String defaultStickerUri = "assets://artistic/screen1.png";
    public String backgroundUri;
    public String backgroundPath;
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView repeatButton;
    public ImageView done;
    public ImageView backButton;
    public BlendView blendView;
    /**
     * Which thumbnail and layer are highlighted; loadSticker sets 0 after filling index 0 and 1
     * after filling index 1, and updateBackgroundSelection reads it.
     */
    public int backgroundSlot = 0;
    /**
     * Read by loadSticker: 4098 targets index 0, and any other value targets index 1.
     */
    public int requestCode = 0;
    /**
     * Current mode as spelled in the mode strip; onDownloadDataComplete maps it back to a setter,
     * and the initial "Screen" matches the strip's preselected position 1.
     */
    public String blendModeName = "Screen";
    public boolean useSecondSlot = false;
    public TextView internetAVL;
    public AdManager mainAdManager;
    public NetworkChangeReceiver networkReceiver;
    public RecyclerView categoryList;
    /**
     * Layer-1 alpha in 0..255, written by AlphaSeekListener and reapplied by each mode setter
     * after setMode.
     */
    public int alpha = 255;

    public RecyclerView subCategoryList;

    public RatioAdapter categoryAdapter;

    public AppCompatSeekBar alphaSeekBar;
    /**
     * Static, so BlendDataCallback and OfflineJsonLoader replace it for whichever instance is
     * showing; onDownloadDataComplete calls it, so it must be built before a download finishes.
     */
    public static MultiTypeAdapter stickerAdapter;

    public List<ApiModel> blendItems = new ArrayList<>();
    public ArrayList<Uri> selectedUris = new ArrayList<>();

    /**
     * Adapter position restored onto stickerAdapter after a download completes.
     */
    public int selectedPosition;

    /**
     * Views of the item whose download is running; onDownloadDataProgress dereferences it, so it
     * must be set before progress arrives.
     */
    public BlendItemHolder progressViews;


    /**
     * Clears both thumbnail highlights, then highlights one and tells blendView which layer index
     * is selected. Slot 0 always picks the first thumbnail and slot 1 the second; useSecondSlot
     * only matters for other slot values. With it false, any nonzero slot picks the second
     * thumbnail; with it true, any slot but 1 picks the first. For example, useSecondSlot false
     * and slot 2 gives the second thumbnail and setItemSelection(1).
     */
    public final void updateBackgroundSelection() {
        firstImage.setBackgroundColor(0);
        secondImage.setBackgroundColor(0);
        if (!useSecondSlot) {
            if (backgroundSlot == 0) {
                firstImage.setBackgroundColor(SelectionColor.getColor(getApplicationContext()));
                blendView.setItemSelection(0);
                return;
            }
        } else if (backgroundSlot != 1) {
            firstImage.setBackgroundColor(SelectionColor.getColor(getApplicationContext()));
            blendView.setItemSelection(0);
            return;
        }
        secondImage.setBackgroundColor(SelectionColor.getColor(getApplicationContext()));
        blendView.setItemSelection(1);
    }


    /**
     * FlipH and FlipV both delegate to flipView, which picks the axis from the clicked view's id,
     * not from which method ran.
     */
    public void FlipH(View view) {
        flipView(view);

    }

    public void FlipV(View view) {

        flipView(view);
    }

    /**
     * Loads assetUriPath synchronously with in-memory caching, adds it to blendView's layer list,
     * shows it in the matching thumbnail, then refreshes the highlight.
     */
    public final void loadSticker(String assetUriPath) {
        try {
            // Request code 4098 puts the image on the bottom layer, anything else on the top layer
            if (requestCode == 4098) {
                BlendView resultView = blendView;
                ImageLoader imageLoader = ImageLoader.getInstance();
                DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                builder.cacheInMemory(true);
                DisplayImageOptions options = builder.build();
                // add(0, ...) inserts rather than replaces, so any existing layers shift up one
                // index.
                resultView.stickerList.add(0, new BlendLayer(imageLoader.loadImageSync(assetUriPath, options), assetUriPath));
                resultView.invalidate();

                DisplayImageOptions.Builder displayBuilder = new DisplayImageOptions.Builder();
                displayBuilder.cacheInMemory(true);
                DisplayImageOptions displayOptions = displayBuilder.build();
                String str = assetUriPath;
                ImageLoader.getInstance().displayImage(str, firstImage, displayOptions);
                backgroundSlot = 0;
            } else {
                ImageLoader imageLoader = ImageLoader.getInstance();
                DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                builder.cacheInMemory(true);
                DisplayImageOptions options = builder.build();
                BlendLayer topLayer = new BlendLayer(imageLoader.loadImageSync(assetUriPath, options), assetUriPath);
                topLayer.enabled = true;
                // A bitmap of zero width is not added as a layer, but the thumbnail and slot below
                // are still updated.
                if (topLayer.bitmap.getWidth() > 0) {
                    BlendView resultView = blendView;
                    // Inserted above index 0; making it selected lets flipView act on it.
                    resultView.stickerList.add(1, topLayer);
                    resultView.fitToView();
                    resultView.selected = topLayer;
                    resultView.invalidate();
                }
                DisplayImageOptions.Builder displayBuilder = new DisplayImageOptions.Builder();
                displayBuilder.cacheInMemory(true);
                DisplayImageOptions displayOptions = displayBuilder.build();
                ImageLoader.getInstance().displayImage(assetUriPath, secondImage, displayOptions);
                backgroundSlot = 1;
            }
        } catch (Exception unused) {
            // On any exception, rebuilds both layers, backgroundUri at index 0 and
            // defaultStickerUri at index 1, and shows them in both thumbnails. backgroundSlot is
            // left unchanged, and the early return skips updateBackgroundSelection.
            BlendView blendView2 = blendView;
            ImageLoader imageLoader = ImageLoader.getInstance();
            String backgroundUri = this.backgroundUri;
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            DisplayImageOptions options = builder.build();
            blendView2.stickerList.add(0, new BlendLayer(imageLoader.loadImageSync(backgroundUri, options), this.backgroundUri));
            blendView2.invalidate();
            DisplayImageOptions.Builder displayBuilder = new DisplayImageOptions.Builder();
            displayBuilder.cacheInMemory(true);
            DisplayImageOptions displayOptions = displayBuilder.build();
            String str2 = this.backgroundUri;
            ImageLoader.getInstance().displayImage(str2, firstImage, displayOptions);

            BlendView blendView3 = blendView;
            ImageLoader stickerLoader = ImageLoader.getInstance();
            String defaultStickerUri = this.defaultStickerUri;
            DisplayImageOptions.Builder stickerBuilder = new DisplayImageOptions.Builder();
            stickerBuilder.cacheInMemory(true);
            DisplayImageOptions stickerOptions = stickerBuilder.build();
            BlendLayer addStickerImage = new BlendLayer(stickerLoader.loadImageSync(defaultStickerUri, stickerOptions), this.defaultStickerUri);
            blendView3.stickerList.add(1, addStickerImage);
            Log.d("stickerlistcatch", "" + blendView2.stickerList);
            blendView3.fitToView();
            blendView3.selected = addStickerImage;
            blendView3.invalidate();
            DisplayImageOptions.Builder secondBuilder = new DisplayImageOptions.Builder();
            secondBuilder.cacheInMemory(true);
            DisplayImageOptions secondOptions = secondBuilder.build();
            String str3 = this.defaultStickerUri;
            ImageLoader.getInstance().displayImage(str3, secondImage, secondOptions);
            return;
        }
        updateBackgroundSelection();

    }

    /**
     * Each set*Mode method does the same steps on the layer at index 1, which must exist: set the
     * PorterDuff mode, refit, reapply the stored alpha, then redraw.
     */
    public final void setMultiplyMode() {
        ((BlendLayer) blendView.stickerList.get(1)).setMode(PorterDuff.Mode.MULTIPLY);
        blendView.fitToView();
        ((BlendLayer) blendView.stickerList.get(1)).paint.setAlpha(alpha);
        blendView.invalidate();

    }

    public final void setAddMode() {
        ((BlendLayer) blendView.stickerList.get(1)).setMode(PorterDuff.Mode.ADD);
        blendView.fitToView();
        ((BlendLayer) blendView.stickerList.get(1)).paint.setAlpha(alpha);
        blendView.invalidate();
    }

    public final void setDarkenMode() {
        ((BlendLayer) blendView.stickerList.get(1)).setMode(PorterDuff.Mode.DARKEN);
        blendView.fitToView();
        ((BlendLayer) blendView.stickerList.get(1)).paint.setAlpha(alpha);
        blendView.invalidate();
    }

    /**
     * Requests the blend item list asynchronously; BlendDataCallback in mode 0 fills the item row
     * on success or falls back to the cached JSON on failure.
     */
    public final void fetchBlendData() {

        ApiInterface apiInterface = ContentApiClient.getClient().create(ApiInterface.class);
        Call<List<ApiModel>> call = apiInterface.getBlendData(181, "Blend", "thumb");
        call.enqueue(new BlendDataCallback(this, 0));

    }

    public final void setLightenMode() {
        ((BlendLayer) blendView.stickerList.get(1)).setMode(PorterDuff.Mode.LIGHTEN);
        blendView.fitToView();
        ((BlendLayer) blendView.stickerList.get(1)).paint.setAlpha(alpha);
        blendView.invalidate();
    }

    /**
     * Used for the "Normal" strip entry by onDownloadDataComplete.
     */
    public final void setClearMode() {
        ((BlendLayer) blendView.stickerList.get(1)).setMode(PorterDuff.Mode.CLEAR);
        blendView.fitToView();
        ((BlendLayer) blendView.stickerList.get(1)).paint.setAlpha(alpha);
        blendView.invalidate();
    }


    public final void setOverlayMode() {
        ((BlendLayer) blendView.stickerList.get(1)).setMode(PorterDuff.Mode.OVERLAY);
        blendView.fitToView();
        ((BlendLayer) blendView.stickerList.get(1)).paint.setAlpha(alpha);
        blendView.invalidate();

    }

    public final void setScreenMode() {
        ((BlendLayer) blendView.stickerList.get(1)).setMode(PorterDuff.Mode.SCREEN);
        blendView.fitToView();
        ((BlendLayer) blendView.stickerList.get(1)).paint.setAlpha(alpha);
        blendView.invalidate();
    }

    /**
     * Mirrors the selected layer about its bitmap centre. flip is a bit mask, 1 for horizontal and
     * 2 for vertical, so the ivFlipV id yields 2 and a vertical flip, while any other id yields 1
     * and a horizontal flip. preScale applies the mirror in bitmap coordinates, before the layer's
     * existing transform.
     */
    public void flipView(View view) {
        int flip = 1;
        if (view.getId() == R.id.ivFlipV) {

            flip = 2;

        }
        BlendView blendView = this.blendView;
        BlendLayer selectedSticker = blendView.selected;
        // With no selected layer, nothing changes and no redraw happens.
        if (selectedSticker != null) {
            // blendView.pivot is overwritten with the bitmap centre; for example, a 400x300 bitmap
            // gives (200, 150).
            blendView.pivot.set(selectedSticker.getBitmapWidth() * 1.0f / 2.0f, selectedSticker.getBitmapHeight() * 1.0f / 2.0f);
            Matrix matrix = selectedSticker.matrix;
            if ((flip & 1) > 0) {
                PointF pivot = this.blendView.pivot;
                matrix.preScale(-1.0f, 1.0f, pivot.x, pivot.y);
            }
            if ((flip & 2) > 0) {
                PointF pivot2 = this.blendView.pivot;
                matrix.preScale(1.0f, -1.0f, pivot2.x, pivot2.y);
            }
            this.blendView.invalidate();
        }
    }

    @Override
    public final void onBackPressed() {

        // The dialog cannot be cancelled with back or an outside tap, so the user must choose: Yes
        // (action 0) finishes the activity and No (action 1) dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.alert_Title_text));
        builder.setMessage(getResources().getString(R.string.alert_Supporting_text));
        builder.setPositiveButton("Yes", new ExitDialogListener(this, 0));
        builder.setNegativeButton("No", new ExitDialogListener(this, 1));
        builder.setCancelable(false);
        builder.create().show();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blend2);

        networkReceiver = new NetworkChangeReceiver();

        // Connectivity broadcasts reach onInternetService through NetworkChangeReceiver; onDestroy
        // unregisters the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        // The intent must carry at least one Uri, because selectedUris starts empty and get(0)
        // below needs an element.
        UriListParcelable uriListParcelable = getIntent().getParcelableExtra(ImageDialogUtils.cropTabName);
        if (uriListParcelable != null) {
            selectedUris = uriListParcelable.uris;
        }

        android.util.Log.d("EditorActivity2", "path:" + selectedUris.get(0).getPath());
        backgroundPath = selectedUris.get(0).getPath();
        backgroundUri = Uri.fromFile(new File(backgroundPath)).toString();
        android.util.Log.d("BlendActivity", "BGImage : " + backgroundUri);

        RelativeLayout toolbar = findViewById(R.id.rlToolbar);
        backButton = findViewById(R.id.imgback);
        blendView = findViewById(R.id.blendView);
        categoryList = findViewById(R.id.rvcategory);
        subCategoryList = findViewById(R.id.rvSubCategory);
        alphaSeekBar = findViewById(R.id.sbAlpha);
        firstImage = findViewById(R.id.ivFirstImage);
        secondImage = findViewById(R.id.ivsSecondImage);
        repeatButton = findViewById(R.id.ivRepeat);
        done = findViewById(R.id.imgdone);
        internetAVL = findViewById(R.id.tvBlendInternet);


        blendView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(5, this));

        // Progress 100 is full opacity and matches alpha's start value, since AlphaSeekListener
        // maps 100 to 100 * 255 / 100 = 255.
        alphaSeekBar.setProgress(100);
        alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));

        repeatButton.setOnClickListener(new SwapClickListener(this));
        firstImage.setOnClickListener(new ImageSelectClickListener(this));
        secondImage.setOnClickListener(new ImageSelectClickListener(this));
        done.setOnClickListener(new DownloadClickListener(this));
        backButton.setOnClickListener(new HomeClickListener(this));

        categoryList.setLayoutManager(new LinearLayoutManager(BlendActivity.this, LinearLayoutManager.HORIZONTAL, false));

        // Mode names shown in the strip; onDownloadDataComplete matches blendModeName against
        // these same strings.
        List<String> ratio = new ArrayList<>(Arrays.asList("Normal", "Screen", "Light", "Multiply", "OverLay", "Add", "Darken"));
        categoryAdapter = new RatioAdapter(this, ratio);
        categoryList.setAdapter(categoryAdapter);
        // Position 1 is "Screen", matching blendModeName's initial value.
        categoryAdapter.setSelectedPosition(1);

        fetchBlendData();

        // Static callback registrations; onDestroy clears them only if they still point at this
        // instance.
        DataDownloader.setOnDownload(this);
        NetworkChangeReceiver.setOnInternetData(this);

        mainAdManager = new AdManager(BlendActivity.this);


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is caught here.
            unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Checking the current registration first leaves a newer instance's callback in place.
        if (DataDownloader.mCallBack == this) {
            DataDownloader.setOnDownload(null);
        }
        if (NetworkChangeReceiver.listener == this) {
            NetworkChangeReceiver.setOnInternetData(null);
        }
    }


    @Override
    public final void onDownloadDataStart() {

    }

    @Override
    public final void onDownloadDataProgress(int progress) {

        // Each update swaps the download icon for the progress views. At 100 the progress views
        // hide as well, and the icon stays hidden.
        progressViews.downloadIcon.setVisibility(View.GONE);
        progressViews.progressBar.setVisibility(View.VISIBLE);
        progressViews.downloadProgressText.setVisibility(View.VISIBLE);
        progressViews.progressLayout.setVisibility(View.VISIBLE);
        progressViews.downloadProgressText.setText(progress + "%");
        progressViews.progressBar.setProgress(progress);
        if (progress == 100) {
            progressViews.progressBar.setVisibility(View.GONE);
            progressViews.downloadProgressText.setVisibility(View.GONE);
            progressViews.progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDownloadDataError() {

    }

    @Override
    public final void onDownloadDataComplete() {
        // Only the first output path is used, and nothing happens if that file does not exist.
        File imageFile = new File(DataDownloader.outPutPath[0]);
        Log.d("BlendActivity", "file: " + DataDownloader.outPutPath[0]);

        if (imageFile.exists()) {

            defaultStickerUri = Uri.fromFile(imageFile).toString();
            ImageLoader instance = ImageLoader.getInstance();
            String str = defaultStickerUri;
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            DisplayImageOptions options = builder.build();
            // firstImage must carry a String tag. When it is "background", the download replaces
            // index 1 and the second thumbnail; otherwise it replaces index 0 and the first. set
            // keeps the list size, unlike add in loadSticker.
            if (((String) firstImage.getTag()).equalsIgnoreCase("background")) {
                DisplayImageOptions.Builder displayBuilder = new DisplayImageOptions.Builder();
                displayBuilder.cacheInMemory(true);
                ImageLoader.getInstance().displayImage(defaultStickerUri, secondImage, displayBuilder.build());
                blendView.stickerList.set(1, new BlendLayer(instance.loadImageSync(str, options), defaultStickerUri));
            } else {
                DisplayImageOptions.Builder displayBuilder = new DisplayImageOptions.Builder();
                displayBuilder.cacheInMemory(true);
                ImageLoader.getInstance().displayImage(defaultStickerUri, firstImage, displayBuilder.build());
                blendView.stickerList.set(0, new BlendLayer(instance.loadImageSync(str, options), defaultStickerUri));
            }
            blendView.fitToView();
            blendView.invalidate();
            updateBackgroundSelection();
            // Reapplies the current mode to the new layer by mapping its name to a code. Unmatched
            // names fall to 65535 and no setter runs, while "Darken" keeps the initial 6. For
            // example, "Light" gives 2 and setLightenMode, and "Normal" gives 0 and setClearMode.
            String selectedModeName = blendModeName;
            char c = 6;
            switch (selectedModeName) {
                case "Multiply":
                    c = 1;
                    break;
                case "Darken":
                    break;
                case "Light":
                    c = 2;
                    break;
                case "OverLay":
                    c = 3;
                    break;
                case "Add":
                    c = 4;
                    break;
                case "Screen":
                    c = 5;
                    break;
                case "Normal":
                    c = 0;
                    break;
                default:
                    c = 65535;
                    break;
            }
            switch (c) {
                case 0:
                    setClearMode();
                    break;
                case 1:
                    setMultiplyMode();
                    break;
                case 2:
                    setLightenMode();
                    break;
                case 3:
                    setOverlayMode();
                    break;
                case 4:
                    setAddMode();
                    break;
                case 5:
                    setScreenMode();
                    break;
                case 6:
                    setDarkenMode();
                    break;
                default:
                    break;
            }
            // stickerAdapter must already exist here; this restores the item highlight.
            stickerAdapter.setSelectedPosition(selectedPosition);

        }

    }

    @Override
    public final void onInternetService() {

        // Refetches only when a fetch was marked pending, then clears the flag so repeated
        // broadcasts do not refetch.
        if (pendingDownload) {
            fetchBlendData();
            pendingDownload = false;
            internetRestored = true;
        }

    }
}
