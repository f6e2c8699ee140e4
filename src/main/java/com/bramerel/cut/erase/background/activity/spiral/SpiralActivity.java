/*
 * Displays downloaded back and front spiral images in two image views and lets them be picked from
 * category lists. onCreate binds the views and registers a connectivity receiver. It then requests
 * the spiral catalog through Retrofit and sets this screen as the static listener of
 * DataDownloader and NetworkChangeReceiver. loadCategories puts a FAVORITES category, built from
 * files already in app storage, at the head of the shared static categories list, adds a REFRESH
 * category when offline, and binds both adapters to that list. The download callbacks drive the
 * progress UI of the item at position and load the finished images into the two static spiral
 * views.
 */
package com.bramerel.cut.erase.background.activity.spiral;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import com.bramerel.cut.erase.background.Model.Category;
import com.bramerel.cut.erase.background.Model.Resource;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.net.ApiInterface;
import com.bramerel.cut.erase.background.service.DataDownloader;
import com.bramerel.cut.erase.background.service.NetworkChangeReceiver;

import app.tasks.AdManager;

import app.cutout.ui.MultiTypeAdapter;
import app.cutout.ui.ResourceAdapter;

import api.ContentApiClient;

import base.BaseActivity;

import spiralhelper.DialogClickListener;
import spiralhelper.ExitClickListener;
import spiralhelper.SaveClickListener;
import spiralhelper.SpiralResponseCallback;
import spiralhelper.SpiralRunnable;

import spiral.CategorySelectListener;
import app.spiral.SpiralListener;
import spiral.SpiralLoadingHolder;

import touch.TouchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class SpiralActivity extends BaseActivity implements CategorySelectListener, SpiralListener,
        DataDownloader.onDownloadData, NetworkChangeReceiver.broadcastListener {
    /**
     * Static, so it is not tied to one instance; onCreate gives it a TouchListener,
     * onDownloadDataComplete loads the downloaded back image into it, and onDestroy clears it only
     * while it still belongs to this screen.
     */
    public static ImageView backSpiralView;
    /**
     * Set in onCreate from the network state and cleared by onInternetService; when it is true at
     * loadCategories time, a REFRESH category is added at index 1.
     */
    public static boolean offline = false;
    public static boolean refreshed = false;
    public static MultiTypeAdapter categoryAdapter;
    public static ResourceAdapter resourceAdapter;
    /**
     * Shared by every instance and by both adapters; loadCategories inserts at the front, so
     * entries already present shift down by one or two places.
     */
    public static List categories = new ArrayList<>();
    public ImageView cutImage;
    public ImageView exitImage;
    public RecyclerView categoryRecycler;
    public TextView categoryNameText;
    public RecyclerView resourceRecycler;
    public ImageView originalImage;
    public static ImageView frontSpiralView;
    public ImageView saveImage;
    public FrameLayout frameLayout;
    public NetworkChangeReceiver networkReceiver;
    public boolean isLandscape;
    /**
     * Alias of this, used wherever a Context or this activity is passed on.
     */
    public final SpiralActivity self = this;
    /**
     * Layout position of the item whose download is starting; onDownloadDataStart looks up its
     * view holder with this value, so it must hold the right position when that callback runs.
     */
    public int position;
    /**
     * When true, onInternetService repeats the catalog request once connectivity is reported and
     * then resets it to false.
     */
    public static boolean pendingFetch = false;
    public AdManager adHelper;
    /**
     * Backs the REFRESH category; the same list object is handed to that Category, so items added
     * to it later appear there without rebuilding the category.
     */
    public final ArrayList refreshResources = new ArrayList();
    /**
     * Captured in onDownloadDataStart and reused by the progress and error callbacks, which
     * therefore depend on the start callback having run first.
     */
    public SpiralLoadingHolder currentHolder;

    // Load categories from local storage
    public final void loadCategories() {
        Context context = this.self;
        Log.d("Catname", "Spiral");
        ArrayList catList = new ArrayList();

        try {
            // fileList gives the names in the app's private files directory; only the first name
            // containing Spiral is examined, because the loop breaks after it whether or not that
            // entry is a directory.
            String[] allFiles = context.fileList();

            for (int i = 0; i < allFiles.length; ++i) {
                if (allFiles[i].contains("Spiral")) {
                    File file = new File(context.getFilesDir(), allFiles[i]);
                    if (file.isDirectory()) {
                        File[] thumbFiles = file.listFiles();
                        Log.d("getParent : ", file.getParentFile().getName());
                        String thumbName;

                        // Each thumbnail file yields one Resource and other files are skipped; for
                        // a file named 7thumb.png the three names are 7thumb, 7back and 7front,
                        // and every occurrence of thumb is replaced.
                        for (int o = 0; o < thumbFiles.length; ++o) {
                            thumbName = thumbFiles[o].getName();
                            Log.d("listfile", "thumbName" + " : " + thumbName);
                            thumbName = thumbFiles[o].getName();
                            if (thumbName.contains("thumb.png")) {
                                File thumbFile = new File(thumbFiles[o].getAbsolutePath());
                                Log.d("listfile", "thumb : " + thumbFile.getAbsolutePath());
                                thumbName = thumbFiles[o].getName().replace(".png", "");
                                String backurl = thumbFiles[o].getName().replace("thumb", "back").replace(".png", "");
                                String fronturl = thumbFiles[o].getName().replace("thumb", "front").replace(".png", "");
                                catList.add(new Resource(thumbName, backurl, fronturl));
                            }
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
        }

        // Any exception during the scan is caught and ignored, so the category is built from
        // whatever resources were collected before it.
        List list = categories;
        Category category = new Category();

        Log.d("resourceSize", "listSize: " + catList.size());
        Log.d("resourceSize", "size: " + catList.size());
        // Uses index 0 and a count equal to the number found; with no thumbnails the FAVORITES
        // category still appears, empty.
        category.setIndex(0);
        category.setCategory("FAVORITES");
        category.setResource(catList);
        category.setCount(catList.size());

        // Each resource gets a back-reference to its owning category.
        for (int index = 0; index < category.getCount(); ++index) {
            Resource resource = (Resource) catList.get(index);
            resource.setCategory(category);
        }

        // Inserted at index 0, ahead of any categories already in the shared list.
        list.add(0, category);
        // REFRESH is added only while offline is true; it goes right after FAVORITES and starts
        // with count 0, even though it shares the refreshResources list.
        if (offline) {
            Log.d("SpiralActivity", "size:" + categories.size());
            List resourceList = categories;
            ArrayList arrayList = refreshResources;
            Category category1 = new Category();
            category1.setIndex(1);
            category1.setCategory("REFRESH");
            category1.setResource(arrayList);
            category1.setCount(0);
            resourceList.add(1, category1);
        }

        // Both adapters are rebuilt around the same categories list, and each call replaces the
        // static adapters that onDownloadDataComplete later notifies.
        categoryAdapter = new MultiTypeAdapter(this.getApplicationContext(), categories, this, 3);
        categoryRecycler.setAdapter(SpiralActivity.categoryAdapter);
        resourceAdapter = new ResourceAdapter(this, categories, this);
        resourceRecycler.setAdapter(SpiralActivity.resourceAdapter);
    }

    @Override
    public final void onBackPressed() {
        // Back does not close the screen directly; it asks for confirmation with three buttons,
        // which pass code 0 (Yes), 1 (No) or 2 (Save) to DialogClickListener.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(this.getResources().getString(R.string.alert_Title_text));
        String message = this.getResources().getString(R.string.alert_Supporting_text);
        alertDialog.setMessage(message);
        String buttonText = "Yes";
        DialogClickListener listener = new DialogClickListener(this, 0);
        alertDialog.setPositiveButton(buttonText, listener);
        buttonText = "No";
        listener = new DialogClickListener(this, 1);
        alertDialog.setNegativeButton(buttonText, listener);
        String saveText = "Save";
        DialogClickListener saveListener = new DialogClickListener(this, 2);
        // Save is added as the neutral button, after the positive and negative buttons above.
        alertDialog.setNeutralButton(saveText, saveListener);
        // Not cancelable, so Back or a touch outside cannot dismiss the dialog; one of the three
        // buttons must be chosen.
        alertDialog.setCancelable(false);
        alertDialog.create().show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_spiral);
        // Orientation is sampled once, when the screen is created.
        Configuration configuration = this.getResources().getConfiguration();
        boolean landscape = false;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
        }

        this.isLandscape = landscape;
        this.getApplicationContext();
        this.networkReceiver = new NetworkChangeReceiver();
        // The receiver is registered for connectivity broadcasts only on API 23 and above; on
        // older versions nothing is registered here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }

        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }

        View view = this.findViewById(R.id.tvCategoryName);
        this.categoryNameText = (TextView) view;
        view = this.findViewById(R.id.rvCategory);
        this.categoryRecycler = (RecyclerView) view;
        view = this.findViewById(R.id.rvResources);
        this.resourceRecycler = (RecyclerView) view;
        view = this.findViewById(R.id.framelayout);
        this.frameLayout = (FrameLayout) view;
        view = this.findViewById(R.id.iv_original);
        this.originalImage = (ImageView) view;
        view = this.findViewById(R.id.iv_cut);
        this.cutImage = (ImageView) view;
        view = this.findViewById(R.id.imgSave);
        this.saveImage = (ImageView) view;
        view = this.findViewById(R.id.imgExit);
        this.exitImage = (ImageView) view;
        view = this.findViewById(R.id.iv_back_spiral);
        backSpiralView = (ImageView) view;
        view = this.findViewById(R.id.iv_front_spiral);
        frontSpiralView = (ImageView) view;

        // Posting to originalImage defers SpiralRunnable action 0 until that view's queue runs it,
        // after onCreate has returned.
        Runnable postAction = new SpiralRunnable(this, 0);
        this.originalImage.post(postAction);

        ImageView imageView = backSpiralView;
        // Only the back spiral view gets touch handling here; the front view gets none.
        View.OnTouchListener touchListener = new TouchListener(true);
        imageView.setOnTouchListener(touchListener);

        imageView = this.saveImage;
        View.OnClickListener clickListener = new SaveClickListener(this);
        imageView.setOnClickListener(clickListener);

        imageView = this.exitImage;
        clickListener = new ExitClickListener(this);
        imageView.setOnClickListener(clickListener);

        // The catalog request runs asynchronously, and SpiralResponseCallback receives its result
        // for this activity.
        Retrofit retrofit = ContentApiClient.getClient();
        ApiInterface api = retrofit.create(ApiInterface.class);
        Call call = api.getSpiral();
        Callback callback = new SpiralResponseCallback(this);
        call.enqueue(callback);

        // Both components call back through static fields, which onDestroy clears only while they
        // still point at this instance.
        DataDownloader.setOnDownload(this);
        NetworkChangeReceiver.setOnInternetData(this);
        boolean isOffline;
        // offline is set after the catalog request has been queued and reflects connectivity at
        // creation time.
        if (ImageUtils.isNetworkConnected(this.self)) {
            isOffline = false;
        } else {
            isOffline = true;
        }

        offline = isOffline;
        this.adHelper = new AdManager(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Unregistering throws IllegalArgumentException when the receiver was never registered, as
        // below API 23; that case is caught.
        try {
            this.unregisterReceiver(this.networkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // A listener is cleared only if it still references this instance, so a newer spiral
        // screen that registered itself stays attached.
        if (DataDownloader.mCallBack == this) {
            DataDownloader.setOnDownload(null);
        }
        if (NetworkChangeReceiver.listener == this) {
            NetworkChangeReceiver.setOnInternetData(null);
        }
        // The static views and adapters are this screen's until a later spiral screen sets its own.
        if (backSpiralView == findViewById(R.id.iv_back_spiral)) {
            backSpiralView = null;
            frontSpiralView = null;
            categoryAdapter = null;
            resourceAdapter = null;
        }

    }

    @Override
    public final void onDownloadDataStart() {
        int index = this.position;
        // findViewHolderForLayoutPosition finds only a holder that is currently laid out, so the
        // item at position must be on screen when the download starts.
        SpiralLoadingHolder holder = (SpiralLoadingHolder) this.resourceRecycler.findViewHolderForLayoutPosition(index);
        this.currentHolder = holder;
        // Puts the item into a 0% progress state and hides its download icon.
        this.currentHolder.downloadIcon.setVisibility(View.GONE);
        this.currentHolder.progressLayout.setVisibility(View.VISIBLE);
        this.currentHolder.sizeText.setText("0%");
        this.currentHolder.progressBar.setProgress(0);
    }

    @Override
    public final void onDownloadDataProgress(int progress) {
        // progress is a percentage: 42 shows 42% and sets the bar to 42.
        this.currentHolder.sizeText.setText(progress + "%");
        this.currentHolder.progressBar.setProgress(progress);
    }

    @Override
    public final void onDownloadDataComplete() {
        // outPutPath holds the back image path at index 0 and the front path at index 1; if the
        // back file is missing, neither view changes.
        File url = new File(DataDownloader.outPutPath[0]);
        String frontUrl = DataDownloader.outPutPath[1];
        if (url.exists()) {
            ImageDialogUtils.loadUrlInto(this.getApplicationContext(), DataDownloader.outPutPath[0], backSpiralView);
            // The front image is loaded only when its path contains front.png; otherwise the front
            // view is cleared so an earlier front image does not stay on screen.
            if (frontUrl.contains("front.png")) {
                ImageDialogUtils.loadUrlInto(this.getApplicationContext(), DataDownloader.outPutPath[1], frontSpiralView);
            } else {
                SpiralActivity.frontSpiralView.setImageBitmap(null);
            }
        }
        // Runs whether or not the back file existed, so the item list is rebound after every
        // completed download.
        resourceAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDownloadDataError() {
        // SpiralRunnable action 1 is queued on the UI thread, then the item's progress UI is reset
        // so it shows its download icon again.
        this.self.runOnUiThread(new SpiralRunnable(this, 1));
        this.currentHolder.downloadIcon.setVisibility(View.VISIBLE);
        this.currentHolder.progressLayout.setVisibility(View.GONE);
        this.currentHolder.sizeText.setText("0%");
        this.currentHolder.progressBar.setProgress(0);
    }

    @Override
    public final void onInternetService() {
        // Only a fetch flagged by pendingFetch is repeated; afterwards offline is cleared and
        // refreshed is set, so later connectivity events do nothing until pendingFetch is set
        // again.
        if (pendingFetch) {
            Retrofit retrofit = ContentApiClient.getClient();
            ApiInterface api = retrofit.create(ApiInterface.class);
            Call call = api.getSpiral();
            Callback callback = new SpiralResponseCallback(this);
            call.enqueue(callback);
            offline = false;
            pendingFetch = false;
            refreshed = true;
        }

    }
}
