/*
 * Edits a cut-out image placed as a movable sticker over one of three backgrounds: a blurred
 * image, a plain color, or downloaded back and front effect layers. onCreate registers a network
 * receiver, publishes this activity through static listeners of other screens, adds defaultBitmap
 * as the first sticker, and starts a resource load task and a content request. buildCategories
 * scans the app's files for a "Cutout" folder and builds the FAVORITES category, plus a REFRESH
 * category when offline, then installs both adapters. The DataDownloader callbacks drive the
 * progress row at downloadPosition, then load the back and front layers and switch to effect mode.
 * Categories, adapters, effect views, defaultBitmap and the network flags are static and shared
 * across instances; onDestroy clears only those still owned by this instance.
 */
package com.bramerel.cut.erase.background.activity.cutout;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.support.StickerCallbacks;

import app.editor.util.AppServices;

import androidx.appcompat.app.AlertDialog;
import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.Model.Category;
import com.bramerel.cut.erase.background.Model.Resource;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.ColorActivity;
import com.bramerel.cut.erase.background.activity.cutout.view.NoRecycleImageView;
import com.bramerel.cut.erase.background.net.ApiInterface;
import com.bramerel.cut.erase.background.service.DataDownloader;
import com.bramerel.cut.erase.background.service.NetworkChangeReceiver;
import com.bramerel.cut.erase.background.stickerr.StickerView;

import app.core.MultiHandler;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cutout.callbacks.SaveImageTask;

import base.BaseActivity;

import handlers.GlobalLayoutListener;
import handlers.DialogClickListener;
import handlers.PhotoSelectListenerImpl;
import handlers.ToolbarClickListener;
import handlers.ResourceLoadTask;
import handlers.ApiResultCallback;

import interfaces.ColorChangeListener;
import interfaces.PhotoSelectCallback;

import app.cutout.ui.MultiTypeAdapter;
import app.cutout.ui.OnResourceClickListener;
import app.cutout.ui.ResourceAdapter;
import app.cutout.ui.OnFavouriteListener;
import app.cutout.ui.ResourceViewHolder;

import app.sticker.DrawableSticker;
import app.sticker.OutlineSticker;

import actions.FlipAction;

import seekbar.AlphaSeekListener;

import media.MediaItem;

import api.ContentApiClient;

import app.tasks.AdManager;

import dialogs.LoadingDialog;

public class EffectActivity extends BaseActivity implements View.OnClickListener, ColorChangeListener, PhotoSelectCallback, OnResourceClickListener, OnFavouriteListener, DataDownloader.onDownloadData, NetworkChangeReceiver.broadcastListener {
    public final int requestCode = 123;
    public AdManager adManager;
    public final EffectActivity context = this;
    public RecyclerView categoryRecycler;
    public TextView categoryNameText;
    public RecyclerView resourceRecycler;
    /**
     * Adapter position of the resource row whose download is running; onDownloadDataStart looks up
     * its view holder from it.
     */
    public int downloadPosition;
    /**
     * Current background mode as numbered in applyMode, starting at 2 (plain color). Callers skip
     * applyMode when the screen is already in the requested mode.
     */
    public int loadState = 2;
    /**
     * Set by onDownloadDataStart and reused by the progress and error callbacks, so those depend
     * on a start callback having come first.
     */
    public ResourceViewHolder progressHolder;
    public SeekBar alphaSeekBar;
    public RelativeLayout stickerContainer;
    public StickerView stickerView;
    public RelativeLayout previewContainer;

    public LoadingDialog progressDialog;
    public static MultiTypeAdapter categoryAdapter;

    /**
     * Shared across instances. onCreate clears it, and buildCategories inserts FAVORITES at index
     * 0 and, when offline, REFRESH at index 1.
     */
    public static List categories = new ArrayList();
    public static ResourceAdapter resourceAdapter;
    /**
     * Static so other classes can load into them; onDestroy nulls them only while they still
     * belong to this instance's layout.
     */
    public static NoRecycleImageView backEffectView, frontEffectView;
    public ImageView blurImageView;
    public int screenWidth;
    public final String logTag = "EffectActivity";
    /**
     * Must be set before this screen starts, since onCreate adds it as the first sticker.
     */
    public static Bitmap defaultBitmap;
    /**
     * onInternetService re-requests content only while this is true, then clears it.
     */
    public static boolean waitingForInternet = false;
    public static boolean internetRestored = false;
    /**
     * True when there was no network at onCreate; it makes buildCategories add the REFRESH
     * category.
     */
    public static boolean needsRefresh = false;
    public NetworkChangeReceiver networkReceiver;
    /**
     * Resource list of the REFRESH category, empty here.
     */
    public final ArrayList refreshResources = new ArrayList();

    // Mode 1 shows the blurred image, 2 a plain background color, 3 the back and front effect layers.
    public final void applyMode(int type, Bitmap bitmap) {
        this.loadState = type;
        // type - 1 maps modes 1, 2 and 3 to cases 0, 1 and 2; any other type only updates
        // loadState. Only mode 1 reads bitmap, so it needs a non-null bitmap, while modes 2 and 3
        // ignore it and callers pass null.
        switch (this.loadState - 1) {
            case 0:
                blurImageView.setVisibility(View.VISIBLE);
                backEffectView.setVisibility(View.GONE);
                frontEffectView.setVisibility(View.GONE);
                if (bitmap.getWidth() >= bitmap.getHeight()) {
                    // Landscape or square fills the width with wrapped height; portrait fills the
                    // height.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    blurImageView.setLayoutParams(params);
                    // The layout listener is built with this activity and 0 for the landscape
                    // branch or 1 for the portrait branch.
                    blurImageView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, 0));
                } else {
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params2.addRule(RelativeLayout.CENTER_IN_PARENT);
                    blurImageView.setLayoutParams(params2);
                    blurImageView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, 1));
                }
                break;

            case 1:
                // Container and sticker view fill the parent, so the background that
                // onColorChanged sets on the container shows behind the sticker.
                blurImageView.setVisibility(View.GONE);
                backEffectView.setVisibility(View.GONE);
                frontEffectView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params3.addRule(RelativeLayout.CENTER_IN_PARENT);
                stickerContainer.setLayoutParams(params3);
                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params4.addRule(RelativeLayout.CENTER_IN_PARENT);
                stickerView.setLayoutParams(params4);
                break;

            case 2:
                blurImageView.setVisibility(View.GONE);
                backEffectView.setVisibility(View.VISIBLE);
                frontEffectView.setVisibility(View.VISIBLE);
                // Effect mode makes the container a centered square of screen width, for example
                // 1080x1080 on a screen 1080 pixels wide.
                RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(this.screenWidth, this.screenWidth);
                params5.addRule(RelativeLayout.CENTER_IN_PARENT);
                stickerContainer.setLayoutParams(params5);
                RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params6.addRule(RelativeLayout.CENTER_IN_PARENT);
                stickerView.setLayoutParams(params6);
        }
    }

    /**
     * Adds bitmap as an outlined sticker and sets the icon stickers, each with its own touch
     * handler. It also assigns stickerView from the layout, so it must run before any other use of
     * that field, as onCreate ensures.
     */
    public final void addImageSticker(Bitmap bitmap) {
        Drawable closeIcon = ContextCompat.getDrawable(this, R.drawable.icon_b_cancel);
        DrawableSticker deleteSticker = new DrawableSticker(closeIcon, 0, "REMOVE");
        deleteSticker.touchListener = new AppServices(27);

        Drawable zoomIcon = ContextCompat.getDrawable(this, R.drawable.icon_b_zoom);
        DrawableSticker zoomSticker = new DrawableSticker(zoomIcon, 3, "ZOOM");
        zoomSticker.touchListener = new StickerCallbacks(28);

        Drawable flipIcon = ContextCompat.getDrawable(this, R.drawable.icon_b_flip);
        DrawableSticker flipSticker = new DrawableSticker(flipIcon, 2, "FLIP");
        flipSticker.touchListener = new FlipAction(null);

        Drawable copyIcon = ContextCompat.getDrawable(this, R.drawable.icon_b_copy);
        DrawableSticker copySticker = new DrawableSticker(copyIcon, 1, "FLIP");
        copySticker.touchListener = new MultiHandler(27);

        this.stickerView = (StickerView) this.findViewById(R.id.sticker_view);
        Log.d(logTag, "StickerCount : " + this.stickerView.getStickerCount());

        // The sticker count is read before the new sticker is added. When exactly one is present
        // the delete icon is left out; with zero, or two or more, it is included.
        if (this.stickerView.getStickerCount() == 1) {
            Log.d(logTag, "stickerView : true");
            this.stickerView.setIcons(Arrays.asList(flipSticker, zoomSticker, copySticker));
        } else {
            Log.d(logTag, "stickerView : false");
            this.stickerView.setIcons(Arrays.asList(deleteSticker, flipSticker, zoomSticker, copySticker));
        }
        this.stickerView.setLocked(false);
        this.stickerView.constrained = true;
        this.stickerView.showIcons = true;
        this.stickerView.postInvalidate();

        StickerView stickerView = this.stickerView;
        Resources resources = this.getResources();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
        stickerView.addSticker(new OutlineSticker(bitmapDrawable, context));
    }

    @Override
    public final void onImagePicked(String path) {
        // Decodes at full size; a file that cannot be decoded yields a null bitmap.
        Bitmap bitmapHome = BitmapFactory.decodeFile(path);
        this.addImageSticker(bitmapHome);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 105 is handled. The first MediaItem in the
        // "data" extra supplies the path for ResourceLoadTask in mode 1, so that list must hold at
        // least one item.
        if (resultCode == RESULT_OK) {
            ApiModel mainApiModel = ImageDialogUtils.mainApiModel;
            if (requestCode == 105) {
                List mediaPic = (List) data.getSerializableExtra("data");
                AsyncTask resourceLoadTask = new ResourceLoadTask(this, 1);
                String selectedPath = ((MediaItem) mediaPic.get(0)).path;
                resourceLoadTask.execute(new String[]{selectedPath});
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back shows a confirmation dialog instead of the default action. The dialog cannot be
        // cancelled, so the user must press Yes or No, each handled by a DialogClickListener.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(this.getResources().getString(R.string.alert_Title_text));
        dialog.setMessage(this.getResources().getString(R.string.alert_Supporting_text));
        dialog.setPositiveButton("Yes", new DialogClickListener(this, 0));
        dialog.setNegativeButton("No", new DialogClickListener(this, 1));
        dialog.setCancelable(false);
        dialog.create().show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgExit) {
            this.onBackPressed();
        } else if (id == R.id.imgSave) {
            // Locks the sticker view before SaveImageTask runs.
            stickerView.setLocked(true);
            new SaveImageTask(this, 1).execute();
        } else if (id == R.id.llPlus) {
            startActivityForResult(new Intent(context, CutOutPhotosSelectActivity.class), 999);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_effect);
        networkReceiver = new NetworkChangeReceiver();
        // Both branches register the same receiver from API level M upward. On lower levels
        // nothing is registered, so onDestroy's unregister throws IllegalArgumentException, which
        // it catches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        this.screenWidth = outMetrics.widthPixels;
        // Publishes listeners so the photo picker and color screens report back here; onDestroy
        // clears them.
        CutOutPhotosSelectActivity.photoSelectCallback = new PhotoSelectListenerImpl(this);
        ColorActivity.colorChangeListener = new PhotoSelectListenerImpl(this);
        Intent intent = this.getIntent();
        intent.getStringExtra("Path");
        categoryNameText = this.findViewById(R.id.tvCategoryName);
        categoryRecycler = this.findViewById(R.id.rvCategory);
        resourceRecycler = this.findViewById(R.id.rvResources);

        LinearLayout addResource = this.findViewById(R.id.llPlus);
        addResource.setOnClickListener(new ToolbarClickListener(this, 0));

        stickerContainer = this.findViewById(R.id.ivRelativeLay);
        previewContainer = this.findViewById(R.id.rlImage);
        backEffectView = this.findViewById(R.id.ivBackEffect);
        frontEffectView = this.findViewById(R.id.ivFrontEffect);
        blurImageView = this.findViewById(R.id.ivBlurImg);
        alphaSeekBar = this.findViewById(R.id.seek_alpha);
        progressDialog = new LoadingDialog(this, "Please Wait...");
        new LoadingDialog(this, "Saving...");
        new LoadingDialog(this, "Loading Ads...");
        ImageView exitButton = this.findViewById(R.id.imgExit);
        exitButton.setOnClickListener(new ToolbarClickListener(this, 1));
        ImageView saveButton = this.findViewById(R.id.imgSave);
        saveButton.setOnClickListener(new ToolbarClickListener(this, 2));

        // Must come before the log below, because addImageSticker is what assigns stickerView.
        addImageSticker(defaultBitmap);

        Log.d(logTag, "current : " + stickerView.getStickers());

        this.alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekListener(2, this));
        // The static list still holds the last visit's categories; each visit builds its own.
        categories.clear();
        // Starts a background load in mode 0 and the content request, then registers this activity
        // as the download and network listener.
        new ResourceLoadTask(this, 0).execute();
        ContentApiClient.getClient().create(ApiInterface.class).getResult().enqueue(new ApiResultCallback(this));
        DataDownloader.setOnDownload(this);
        NetworkChangeReceiver.setOnInternetData(this);

        // Being offline at start makes buildCategories add the REFRESH category.
        needsRefresh = !ImageUtils.isNetworkConnected(this.context);
        adManager = new AdManager(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            this.unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Each static listener is cleared only if it still points at this instance, so a newer
        // screen's registration survives.
        if (DataDownloader.mCallBack == this) {
            DataDownloader.setOnDownload(null);
        }
        if (NetworkChangeReceiver.listener == this) {
            NetworkChangeReceiver.setOnInternetData(null);
        }
        // The static callbacks and views are this screen's until a later effect screen sets its own.
        if (backEffectView == findViewById(R.id.ivBackEffect)) {
            CutOutPhotosSelectActivity.photoSelectCallback = null;
            ColorActivity.colorChangeListener = null;
            backEffectView = null;
            frontEffectView = null;
        }
    }

    @Override
    public final void onDownloadDataComplete() {
        // outPutPath[0] is the back layer and [1] the front layer. Nothing is loaded unless the
        // back file exists, and a front path without "front.png" clears the front layer so an
        // earlier effect's front does not stay. The adapter then refreshes and the screen switches
        // to effect mode if needed.
        File file = new File(DataDownloader.outPutPath[0]);
        String frontPath = DataDownloader.outPutPath[1];
        if (file.exists()) {
            ImageDialogUtils.loadUrlInto(getApplicationContext(), DataDownloader.outPutPath[0], backEffectView);
            if (frontPath.contains("front.png")) {
                ImageDialogUtils.loadUrlInto(getApplicationContext(), DataDownloader.outPutPath[1], frontEffectView);
            } else {
                frontEffectView.setImageBitmap(null);
            }
        }
        resourceAdapter.notifyDataSetChanged();
        if (loadState != 3) {
            applyMode(3, null);
        }
    }


    @Override
    public final void onDownloadDataError() {
        // Puts the row back to its not-downloaded look: icon shown, progress hidden and reset to
        // 0%.
        this.progressHolder.downloadIcon.setVisibility(View.VISIBLE);
        this.progressHolder.progressLayout.setVisibility(View.GONE);
        this.progressHolder.sizeText.setText("0%");
        this.progressHolder.progressBar.setProgress(0);
    }

    @Override
    public final void onDownloadDataProgress(int i) {
        // i is a percentage, shown both as text such as "42%" and as the bar value.
        this.progressHolder.sizeText.setText(i + "%");
        this.progressHolder.progressBar.setProgress(i);
        Log.d("progress Value", i + "");
    }

    @Override
    public final void onDownloadDataStart() {
        // Finds the row for downloadPosition, which must be laid out because
        // findViewHolderForLayoutPosition returns null otherwise. The row then switches from its
        // icon to a 0% progress display.
        this.progressHolder = (ResourceViewHolder) this.resourceRecycler.findViewHolderForLayoutPosition(this.downloadPosition);
        this.progressHolder.downloadIcon.setVisibility(View.GONE);
        this.progressHolder.progressLayout.setVisibility(View.VISIBLE);
        this.progressHolder.sizeText.setText("0%");
        this.progressHolder.progressBar.setProgress(0);
    }

    @Override
    public final void onInternetService() {
        // Acts only while a content request is waiting for the network; it reissues the request
        // and clears both flags.
        if (waitingForInternet) {
            ContentApiClient.getClient().create(ApiInterface.class).getResult().enqueue(new ApiResultCallback(this));
            needsRefresh = false;
            waitingForInternet = false;
            this.internetRestored = true;
        }
    }

    @Override
    public final void onColorChanged(int color) {
        // Any color switches the screen to plain color mode first.
        if (this.loadState != 2) {
            this.applyMode(2, null);
        }

        // Round-trips the ARGB int through hex: 0xFF336699 becomes "ff336699" and is parsed from
        // "#ff336699" back to the same color. "%08x" prints negative ints as their 32-bit
        // two's-complement digits, so the alpha byte is kept.
        String colors = String.format("%08x", color);
        stickerContainer.setBackgroundColor(Color.parseColor("#" + colors));
    }

    /**
     * Builds the category list from files in the app's storage and installs new adapters on both
     * recyclers of the given activity.
     */
    public static void buildCategories(EffectActivity activity) {
        int resourceIndex = 0;
        Context context = activity.context;
        ArrayList filters = ImageUtils.filters;
        ArrayList<Resource> resourceList = new ArrayList<>();
        try {
            String[] nameList = context.fileList();
            int nameIndex = 0;
            // Only the first file name containing "Cutout" is used; the loop stops there whether
            // or not it is a directory.
            while (nameIndex < nameList.length) {
                if (nameList[nameIndex].contains("Cutout")) {
                    File pngList = new File(context.getFilesDir(), nameList[nameIndex]);
                    if (pngList.isDirectory()) {
                        int fileIndex = 0;
                        File[] fileList = pngList.listFiles();
                        while (fileIndex < fileList.length) {
                            Log.d("listfile", "thumbName : " + fileList[fileIndex].getName());
                            // Each "thumb.png" file yields one resource named from its file name:
                            // "sea_thumb.png" gives "sea_thumb", "sea_back" and "sea_front".
                            if (fileList[fileIndex].getName().contains("thumb.png")) {
                                Resource resourceItems = new Resource(fileList[fileIndex].getName().replace(".png", ""), fileList[fileIndex].getName().replace("thumb", "back").replace(".png", ""), fileList[fileIndex].getName().replace("thumb", "front").replace(".png", ""));
                                resourceList.add(resourceItems);
                            }
                            fileIndex++;
                        }
                    }
                    break;
                }
                nameIndex++;
            }
        } catch (Exception e) {
            // A missing or unreadable cutout folder leaves only the default entries.
        }

        List categories = EffectActivity.categories;
        // Two "Gallery" entries go in front, so folder thumbnails start at index 2.
        Resource resourceItems = new Resource("Gallery", "", "");
        resourceList.add(0, resourceItems);
        Resource resourceItems1 = new Resource("Gallery", "", "");
        resourceList.add(1, resourceItems1);
        Category categories2 = new Category();
        categories2.setIndex(0);
        categories2.setCategory("FAVORITES");
        categories2.setResource(resourceList);
        // The count includes both Gallery entries, and each resource is then linked back to this
        // category.
        categories2.setCount(resourceList.size());
        while (resourceIndex < categories2.getCount().intValue()) {
            resourceList.get(resourceIndex).setCategory(categories2);
            resourceIndex++;
        }
        // FAVORITES goes first in the static list, and anything already there shifts down.
        categories.add(0, categories2);

        // REFRESH goes at index 1 with a count of 0 and the activity's refreshResources list.
        if (EffectActivity.needsRefresh) {
            String newLength = "size:" + categories.size();
            Log.d(activity.logTag, newLength);
            List categoryList = categories;
            ArrayList refreshList = activity.refreshResources;
            Category catList = new Category();
            catList.setIndex(1);
            catList.setCategory("REFRESH");
            catList.setResource(refreshList);
            catList.setCount(0);
            categoryList.add(1, catList);
        }

        // New adapters replace any earlier ones in the static fields, and both read the same
        // categories list.
        categoryAdapter = new MultiTypeAdapter(activity.getApplicationContext(), categories, activity, 1);
        activity.categoryRecycler.setAdapter(categoryAdapter);
        resourceAdapter = new ResourceAdapter(activity, categories, activity);
        activity.resourceRecycler.setAdapter(resourceAdapter);
    }
}
