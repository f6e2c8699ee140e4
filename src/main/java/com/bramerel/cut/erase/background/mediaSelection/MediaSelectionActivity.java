/*
 * Receives picker results for request code 111, queries MediaStore columns for each returned URI,
 * and hands them back to the caller as a list of MediaItem objects. onCreate wires the title,
 * arrow and click mask to toggle a folder popup, sets up the media list, starts a background task
 * and, when consent allows, schedules ad loading behind a shimmer placeholder. onActivityResult
 * runs queryMedia on each returned URI and finishes with the results under the "data" extra.
 * queryMedia appends to the shared mediaList field rather than a fresh list. The pause, resume and
 * destroy hooks forward to adView when one is set.
 */
package com.bramerel.cut.erase.background.mediaSelection;

import app.tasks.DispatchRunnable;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji2.text.ContentPathResolver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.bramerel.cut.erase.background.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import base.SplashGate;


import popup.AlbumPopupWindow;

import mediapicker.MediaSelectListener;
import mediapicker.MediaSelectionAdapter;

import listener.FolderSelectListener;

import media.MediaItem;

import app.background.task.BackgroundTask;


public class MediaSelectionActivity extends BaseActivity implements View.OnClickListener, FolderSelectListener, MediaSelectListener {
    public MediaSelectionAdapter mediaAdapter;
    public RecyclerView mediaRecycler;
    public AlbumPopupWindow folderPopup;
    public TextView titleView;
    public View clickMaskView;
    public ImageView arrowView;
    public ArrayList mediaItems;
    /**
     * Every queryMedia call appends here and returns this same instance, so results build up over
     * the activity's lifetime; nothing in this class clears it.
     */
    public final ArrayList<MediaItem> mediaList = new ArrayList<>();
    public ImageView exitButton;
    public AdView adView;

    public ShimmerFrameLayout adsShimmerLayout;
    public FrameLayout adContainer;

    /**
     * Reads every row of the cursor for the given URI and turns each into a MediaItem; on a null
     * cursor nothing is added and the list is returned as it stood. The try-with-resources closes
     * the cursor even when a column lookup throws.
     */
    public final ArrayList queryMedia(Uri uri) {
        // Query media
        String[] project = {
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.DURATION,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.BUCKET_ID,
                MediaStore.MediaColumns.DATE_ADDED
        };
        try (Cursor cursor = getContentResolver().query(uri, project, null, null, null)) {

            if (cursor != null) {
                int mediaCount = cursor.getCount();
                for (int i = 0; i < mediaCount; i++) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks
                    // any of the eleven projected columns, so one missing column aborts the whole
                    // query; the indexes come out the same on each pass.
                    int columnIndexId = cursor.getColumnIndexOrThrow(project[0]);
                    int columnIndexPath = cursor.getColumnIndexOrThrow(project[1]);
                    int columnIndexMimeType = cursor.getColumnIndexOrThrow(project[2]);
                    int columnIndexWidth = cursor.getColumnIndexOrThrow(project[3]);
                    int columnIndexHeight = cursor.getColumnIndexOrThrow(project[4]);
                    int columnIndexDuration = cursor.getColumnIndexOrThrow(project[5]);
                    int columnIndexSize = cursor.getColumnIndexOrThrow(project[6]);
                    int columnIndexBucketName = cursor.getColumnIndexOrThrow(project[7]);
                    int columnIndexDisplayName = cursor.getColumnIndexOrThrow(project[8]);
                    int columnIndexBucketId = cursor.getColumnIndexOrThrow(project[9]);
                    int columnIndexDateAdded = cursor.getColumnIndexOrThrow(project[10]);

                    // Rows are visited by absolute position from 0 to count-1, so the cursor's
                    // starting position does not matter.
                    cursor.moveToPosition(i);
                    long id = cursor.getLong(columnIndexId);
                    cursor.getString(columnIndexPath);

                    // On the older-API branch below, localPath is worked out from the queried URI
                    // alone, not from the row, so every item from one call gets the same path.
                    String localPath = null;
                    // Above Android 10 the path is the row's data column, the file that the screens
                    // decode.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        Uri.Builder builder = uri.buildUpon();
                        String idSegment = "";
                        try {
                            idSegment = Long.valueOf(id).toString();
                        } catch (Exception unused) {
                        }
                        localPath = cursor.getString(columnIndexPath);
                    } else {
                        ContentPathResolver pathResolver = new ContentPathResolver(this);
                        // For external storage documents the id has the form volume:relative path;
                        // for example, primary:Pictures/x.png splits into primary and
                        // /Pictures/x.png. The id must contain a colon, or split[1] throws.
                        boolean isExternalStorageDocument = "com.android.externalstorage.documents".equals(uri.getAuthority());
                        if (isExternalStorageDocument) {
                            String[] split = DocumentsContract.getDocumentId(uri).split(":");
                            String split2 = split[0];
                            String str = "/" + split[1];
                            boolean found = false;
                            // Only the primary volume is tried under the external storage
                            // directory; other volumes, or a primary path that does not exist,
                            // fall through to the SECONDARY_STORAGE and then EXTERNAL_STORAGE
                            // environment roots.
                            if ("primary".equalsIgnoreCase(split2)) {
                                localPath = Environment.getExternalStorageDirectory() + str;
                                found = new File(localPath).exists();
                            }
                            if (!found) {
                                localPath = System.getenv("SECONDARY_STORAGE") + str;
                                if (!new File(localPath).exists()) {
                                    localPath = System.getenv("EXTERNAL_STORAGE") + str;
                                    // The last candidate is kept whether or not it exists.
                                    new File(localPath).exists();
                                }
                            }
                            if (localPath == "") {
                                localPath = null;
                            }
                        } else {
                            // Set once the downloads provider gave a path, so the generic lookups are skipped
                            boolean resolved = false;
                            // Downloads documents on API 23 and up first try the display name as a
                            // file under the public Download folder; that path always has a
                            // prefix, so any row returned by the lookup marks it resolved.
                            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    Cursor query = null;
                                    try {
                                        query = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
                                        if (query != null && query.moveToFirst()) {
                                            String str2 = query.getString(0);
                                            localPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + str2;
                                            resolved = !TextUtils.isEmpty(localPath);
                                        }
                                    } finally {
                                        if (query != null) {
                                            query.close();
                                        }
                                    }
                                    if (!resolved) {
                                        String documentId = DocumentsContract.getDocumentId(uri);
                                        if (!TextUtils.isEmpty(documentId)) {
                                            resolved = true;
                                            if (documentId.startsWith("raw:")) {
                                                localPath = documentId.replaceFirst("raw:", "");
                                            } else {
                                                String[] contentUriPrefixesToTry = new String[]{"content://downloads/public_downloads", "content://downloads/my_downloads"};
                                                try {
                                                    localPath = ContentPathResolver.getDataColumn(this, ContentUris.withAppendedId(Uri.parse(contentUriPrefixesToTry[0]), Long.valueOf(documentId)), null, null);
                                                } catch (NumberFormatException e2) {
                                                    // A non-numeric id falls back to the URI path with a
                                                    // leading /document/raw: or raw: removed.
                                                    localPath = uri.getPath().replaceFirst("^/document/raw:", "").replaceFirst("^raw:", "");
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Below API 23 the same raw: rule applies; otherwise the
                                    // numeric id is appended to public_downloads.
                                    String documentId2 = DocumentsContract.getDocumentId(uri);
                                    if (documentId2.startsWith("raw:")) {
                                        localPath = documentId2.replaceFirst("raw:", "");
                                        resolved = true;
                                    } else {
                                        try {
                                            Uri uri2 = Uri.parse("content://downloads/public_downloads");
                                            // documentUri is static state on ContentPathResolver,
                                            // so a failed parse leaves whatever it held before,
                                            // and the lookup below still runs if that is non-null.
                                            ContentPathResolver.documentUri = ContentUris.withAppendedId(uri2, Long.valueOf(documentId2));
                                        } catch (NumberFormatException e3) {
                                            e3.printStackTrace();
                                        }
                                        if (ContentPathResolver.documentUri != null) {
                                            localPath = ContentPathResolver.getDataColumn(this, ContentPathResolver.documentUri, null, null);
                                            resolved = true;
                                        }
                                    }
                                }
                            }
                            // These lookups run for every URI the downloads branch did not
                            // resolve, checked in order: media documents, Drive, WhatsApp, other
                            // content URIs, then file URIs.
                            if (!resolved) {
                                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                                    // A media document id like image:12 picks the Images, Video or
                                    // Audio table from its prefix and queries _id=? with 12; any
                                    // other prefix passes a null table URI.
                                    String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                                    String str3 = split2[0];
                                    localPath = ContentPathResolver.getDataColumn(this, "image".equals(str3) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : "video".equals(str3) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : "audio".equals(str3) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null, "_id=?", new String[]{split2[1]});
                                } else if (ContentPathResolver.isGoogleDriveUri(uri)) {
                                    localPath = pathResolver.copyToCache(uri);
                                } else if ("com.whatsapp.provider.media".equals(uri.getAuthority())) {
                                    localPath = pathResolver.copyToFilesDir(uri, "whatsapp");
                                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                                    if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                                        localPath = uri.getLastPathSegment();
                                    } else if (ContentPathResolver.isGoogleDriveUri(uri)) {
                                        localPath = pathResolver.copyToCache(uri);
                                    } else {
                                        // This branch only runs at or below Android 10, so the
                                        // copy into the userfiles folder happens just on API 29,
                                        // and older releases read the data column directly.
                                        localPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? pathResolver.copyToFilesDir(uri, "userfiles") : ContentPathResolver.getDataColumn(this, uri, null, null);
                                    }
                                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                                    localPath = uri.getPath();
                                } else {
                                    localPath = null;
                                }
                            }
                        }
                    }


                    String mimeType = cursor.getString(columnIndexMimeType);
                    int width = cursor.getInt(columnIndexWidth);
                    int height = cursor.getInt(columnIndexHeight);
                    long duration = cursor.getLong(columnIndexDuration);
                    long size = cursor.getLong(columnIndexSize);
                    String bucketName = cursor.getString(columnIndexBucketName);
                    String displayName = cursor.getString(columnIndexDisplayName);
                    long bucketId = cursor.getLong(columnIndexBucketId);
                    long dateAdded = cursor.getLong(columnIndexDateAdded);

                    // The resolved path fills both path arguments, and the other values come
                    // straight from the row's columns.
                    MediaItem mediaItem = new MediaItem(
                            id,
                            localPath,
                            localPath,
                            displayName,
                            bucketName,
                            duration,
                            1,
                            mimeType,
                            width,
                            height,
                            size,
                            bucketId,
                            dateAdded
                    );
                    mediaList.add(mediaItem);
                }
            }
        }

        return mediaList;
    }



    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 111 is handled; any other result leaves the
        // activity open.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            ArrayList<MediaItem> uriList = new ArrayList<>();
            Intent intent = new Intent();
            // A null data URI means a multi-select result carried in ClipData.
            if (uri == null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    // Each call returns the same shared mediaList, so after the loop uriList holds
                    // the items from every clip. For example, two clips with one row each give two
                    // items, not just the last clip's one.
                    uriList = queryMedia(data.getClipData().getItemAt(i).getUri());
                }
            } else {
                uriList = queryMedia(uri);
            }
            // The list travels under the data extra, and finish right after setResult hands it
            // back to the caller.
            intent.putExtra("data", uriList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Title, arrow and mask all toggle the folder popup. It opens as a dropdown under the mask
        // only when the adapter has folders, and a null folder list counts as empty.
        if (viewId == R.id.picture_title || viewId == R.id.ivArrow || viewId == R.id.viewClickMask) {
            if (folderPopup.isShowing()) {
                folderPopup.dismiss();
            } else {
                List folderList = folderPopup.folderAdapter.folders;
                if (folderList == null) {
                    folderList = new ArrayList<>();
                }
                boolean isFolderDataEmpty = folderList.size() == 0;
                if (!isFolderDataEmpty) {
                    folderPopup.showAsDropDown(clickMaskView);
                }
            }
        } else if (viewId == R.id.btnGrant) {
            // The grant button only hides the no-permission panel here.
            findViewById(R.id.llNoPermission).setVisibility(View.GONE);
        } else if (viewId == R.id.exitEditMode) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_selection);
        exitButton = findViewById(R.id.exitEditMode);
        titleView = (TextView) findViewById(R.id.picture_title);
        arrowView = (ImageView) findViewById(R.id.ivArrow);
        clickMaskView = findViewById(R.id.viewClickMask);
        RelativeLayout rlAlbum = (RelativeLayout) findViewById(R.id.rlAlbum);
        exitButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
        arrowView.setOnClickListener(this);
        clickMaskView.setOnClickListener(this);
        // The popup gets the arrow view, and this activity becomes the folder adapter's callback
        // through the FolderSelectListener it implements.
        folderPopup = new AlbumPopupWindow(this);
        folderPopup.arrowView = arrowView;
        folderPopup.folderAdapter.callback = this;
        mediaRecycler = (RecyclerView) findViewById(R.id.rvMedia);
        // The value is passed as LinearLayoutManager's orientation, where 1 is vertical, and false
        // keeps items in normal rather than reversed order.
        int spanCount = 1;
        mediaRecycler.setLayoutManager(new LinearLayoutManager(this, spanCount, false));
        mediaAdapter = new MediaSelectionAdapter(this, this, this);
        mediaRecycler.setAdapter(mediaAdapter);
        titleView.setText("Select Image");
        BackgroundTask backgroundTaskListener = new BackgroundTask(this, 6);
        backgroundTaskListener.execute();

        adContainer = findViewById(R.id.ad_view_container);

        adsShimmerLayout = findViewById(R.id.adsShimmerFrameLayout);

        // The placeholder shimmer starts unless it is already running.
        adsShimmerLayout.startShimmer();


        // Ad work is posted to the container, so it runs from the message queue after onCreate
        // returns. Without consent to request ads, the placeholder shimmer is hidden instead.
        if (SplashGate.getInstance(this).canRequestAds()) {
            adContainer.post(new DispatchRunnable(11, this));
        } else {
            adsShimmerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        // adView stays null until an ad view is stored in it, so each lifecycle hook forwards only
        // when one is set; the ad is destroyed before the activity's own teardown.
        AdView adLoader = adView;
        if (adLoader != null) {
            adLoader.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, mirroring the
        // activity's own transitions.
        AdView adLoader = adView;
        if (adLoader != null) {
            adLoader.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdView adLoader = adView;
        if (adLoader != null) {
            adLoader.resume();
        }
    }
}
