/*
 * Runs one of several jobs on Android's AsyncTask, picked by an integer type fixed at
 * construction, and routes onPreExecute, doInBackground and onPostExecute through a switch on that
 * type. Type 0 builds an ad request URL from an AdLoader and loads it into the loader's WebView.
 * Types 1, 2 and 5 render a blend, clipboard or spiral view to a bitmap, scale it and save it,
 * then hand the saved path to the activity. Type 3, type 4 and any other type load cut-out files,
 * stickers or device media in the background, writing the results into fields of the target. The
 * post-execute step then reads those fields on the main thread to refresh the views.
 */
package app.background.task;

import text.StringBuilders;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.internal.ads.AdSignals;
import com.google.android.gms.internal.ads.UriProcessingException;
import com.google.android.gms.internal.ads.sf;
import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.Model.StickerData;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.blend.BlendActivity;
import com.bramerel.cut.erase.background.activity.clipboard.ClipboardActivity;
import com.bramerel.cut.erase.background.activity.cutout.CutOutPhotosSelectActivity;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;
import com.bramerel.cut.erase.background.activity.editor.StickerCountAdapter;
import com.bramerel.cut.erase.background.activity.spiral.SpiralActivity;
import com.bramerel.cut.erase.background.mediaSelection.MediaSelectionActivity;

import app.core.DefaultMediaConfig;
import app.core.DensityUtils;

import app.ui.StickerTabAdapter;

import mode.EditorMode;

import urls.UrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import base.BaseActivity;

import mediapicker.AlbumFolderAdapter;
import mediapicker.MediaSelectionAdapter;

import popup.AlbumPopupWindow;

import loader.MediaLoader;

import media.AlbumFolder;
import media.MediaItem;

import config.MediaConfig;

import sorting.FolderSortComparator;

import stickers.StickerLoader;

import adrequest.AdRequestParams;

import logging.Logger;

public final class BackgroundTask extends AsyncTask {
    // 0: ad url, 1: blend save, 2: clipboard save, 3: cutout list, 4: editor stickers, 5: spiral save, other: media selection
    public final int taskType;
    /**
     * The activity or ad loader that owns the work. It is cast to a concrete class chosen by
     * taskType with no check, so a type that does not match the object fails with
     * ClassCastException.
     */
    public final Object target;

    /**
     * Stores the activity and type as given, so the caller must pass a type that fits the
     * activity's class. Type 0 uses the AdLoader constructor at the end of the class instead.
     */
    public BackgroundTask(BaseActivity baseActivity, int i) {
        this.taskType = i;
        this.target = baseActivity;
    }

    // Captures the activity's layout, scales it to the preferred photo size and saves it; returns the saved path.
    public final String saveImage() {
        // Both target edges start at 720 and 1024. The photoSize preference then raises the width
        // bound to 1024, or lowers the height bound to 720, so the pair becomes 1024x1024 or
        // 720x720.
        int i1 = 720;
        int i2 = 1024;
        switch (taskType) {
            case 1: {
                BlendActivity blendActivity = (BlendActivity) target;
                // The drawing cache must be on for getDrawingCache to return the view's current
                // rendering. It is switched off again once the bitmap has been saved.
                blendActivity.blendView.setDrawingCacheEnabled(true);
                Bitmap drawingCache = blendActivity.blendView.getDrawingCache();
                // Width divided by height, used below to work out the edge that is not fixed so
                // the aspect ratio is kept.
                float ratio = (float) drawingCache.getWidth() / drawingCache.getHeight();
                ApiModel apiModel = ImageDialogUtils.mainApiModel;
                // A missing preference defaults to 1024, so the larger size is used until the user
                // picks another.
                if (blendActivity.getSharedPreferences("MyAppPreference", 0).getInt("photoSize", 1024) == 1024) {
                    i1 = 1024;
                } else {
                    i2 = 720;
                }
                // A capture at least as wide as the bound keeps its own size. Otherwise the longer
                // side is set to the bound. For example, a 600x900 capture with the 1024 setting
                // is portrait, with ratio 0.667, so it becomes round(1024*0.667)=683 by 1024.
                if (drawingCache.getWidth() >= i1) {
                    i1 = drawingCache.getWidth();
                    i2 = drawingCache.getHeight();
                } else if (drawingCache.getWidth() < drawingCache.getHeight()) {
                    i1 = Math.round(i2 * ratio);
                } else {
                    i2 = Math.round(i1 / ratio);
                }
                Matrix matrix = new Matrix();
                // Scale factors of target size over captured size. When the native size was kept,
                // both are 1 and createBitmap copies the pixels unscaled.
                matrix.postScale((float) i1 / drawingCache.getWidth(), (float) i2 / drawingCache.getHeight());
                Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(),
                        drawingCache.getHeight(), matrix, true);
                String folderName = blendActivity.getResources().getString(R.string.save_blend);
                // The returned path flows back through doInBackground to deliverResult.
                String savedPath = ImageUtils.saveBitmapToGallery(blendActivity, bitmap, folderName);
                blendActivity.blendView.setDrawingCacheEnabled(false);
                return savedPath;
            }
            case 2: {
                ClipboardActivity clipboardActivity = (ClipboardActivity) target;
                clipboardActivity.frameContainer.setDrawingCacheEnabled(true);
                Bitmap drawingCache = clipboardActivity.frameContainer.getDrawingCache();
                float ratio = (float) drawingCache.getWidth() / drawingCache.getHeight();
                ApiModel apiModel = ImageDialogUtils.mainApiModel;
                if (clipboardActivity.getSharedPreferences("MyAppPreference", 0).getInt("photoSize", 1024) == 1024) {
                    i1 = 1024;
                } else {
                    i2 = 720;
                }
                // Same sizing rule as the blend case. For example, an 800x500 landscape capture
                // with the 720 setting keeps width 800, because 800 is at least 720.
                if (drawingCache.getWidth() >= i1) {
                    i1 = drawingCache.getWidth();
                    i2 = drawingCache.getHeight();
                } else if (drawingCache.getWidth() < drawingCache.getHeight()) {
                    i1 = Math.round(i2 * ratio);
                } else {
                    i2 = Math.round(i1 / ratio);
                }
                Matrix matrix = new Matrix();
                matrix.postScale((float) i1 / drawingCache.getWidth(), (float) i2 / drawingCache.getHeight());
                Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(),
                        drawingCache.getHeight(), matrix, true);
                String folderName = clipboardActivity.getResources().getString(R.string.save_clipboard);
                String savedPath = ImageUtils.saveBitmapToGallery(clipboardActivity, bitmap, folderName);
                clipboardActivity.frameContainer.setDrawingCacheEnabled(false);
                // Only the clipboard case clears the loading indicator that onPreExecute switched
                // on for type 2.
                clipboardActivity.loadingHelper.setLoading(false);
                return savedPath;
            }
            default: {
                // In practice this branch serves type 5, because doInBackground calls saveImage
                // only for types 1, 2 and 5.
                SpiralActivity spiralActivity = (SpiralActivity) target;
                spiralActivity.frameLayout.setDrawingCacheEnabled(true);
                Bitmap drawingCache = spiralActivity.frameLayout.getDrawingCache();
                float ratio = (float) drawingCache.getWidth() / drawingCache.getHeight();
                ApiModel apiModel = ImageDialogUtils.mainApiModel;
                if (spiralActivity.getSharedPreferences("MyAppPreference", 0).getInt("photoSize", 1024) == 1024) {
                    i1 = 1024;
                } else {
                    i2 = 720;
                }
                if (drawingCache.getWidth() >= i1) {
                    i1 = drawingCache.getWidth();
                    i2 = drawingCache.getHeight();
                } else if (drawingCache.getWidth() < drawingCache.getHeight()) {
                    i1 = Math.round(i2 * ratio);
                } else {
                    // Landscape or square capture narrower than the bound: width becomes the bound
                    // and height follows the ratio. For example, 500x400 with the 720 setting
                    // gives 720 by round(720/1.25)=576.
                    i2 = Math.round(i1 / ratio);
                }
                Matrix matrix = new Matrix();
                matrix.postScale((float) i1 / drawingCache.getWidth(), (float) i2 / drawingCache.getHeight());
                Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(),
                        drawingCache.getHeight(), matrix, true);
                String folderName = spiralActivity.getResources().getString(R.string.save_spiral);
                String savedPath = ImageUtils.saveBitmapToGallery(spiralActivity, bitmap, folderName);
                spiralActivity.frameLayout.setDrawingCacheEnabled(false);
                return savedPath;
            }
        }
    }

    /**
     * Background half of types 3 and 4 and the media case. It returns nothing and stores its
     * results in the target or in shared lists, which updateUi reads on the main thread.
     */
    public final void loadAllData() {
        switch (taskType) {
            case 3: {
                // The folder is DCIM, then the app-name string, then the cutouts string from
                // resources, each joined with the platform file separator.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + ((CutOutPhotosSelectActivity) target).getResources().getString(com.huawei.hms.mlsdk.R.string.app_name) + File.separator + ((CutOutPhotosSelectActivity) target).getResources().getString(R.string.cutouts));
                File[] listFiles = file.listFiles();
                // When the folder holds no entries, selectedPhotos is left unchanged.
                if (!file.exists() || listFiles.length <= 0) {
                    return;
                }
                for (File file2 : listFiles) {
                    // Only names ending in lower-case ".png" are added, as file URIs, in the order
                    // listFiles returns them.
                    if (file2.getName().endsWith(".png")) {
                        ((CutOutPhotosSelectActivity) target).selectedPhotos.add(Uri.fromFile(file2));
                    }
                }
                return;
            }

            case 4:
                // onPreExecute clears the shared sticker lists before this load runs, and updateUi
                // appends ImageUtils.cachedItems to the download list afterwards.
                new StickerLoader(25).load(((EditorActivity) target).getFilesDir() + "/Sticker");
                return;

            default: {
                // Builds a content query from the loader's MediaConfig, reads rows newest first
                // and groups them into AlbumFolder objects. The folder list is stored in
                // mediaItems and stays null if the cursor is null or reading throws.
                MediaSelectionActivity mediaSelectionActivity = (MediaSelectionActivity) target;
                ArrayList arrayList = null;
                MediaLoader mediaLoader = new MediaLoader(mediaSelectionActivity);
                ContentResolver contentResolver = mediaLoader.context.getContentResolver();
                Uri uri = MediaLoader.contentUri;
                String[] strArr = MediaLoader.projection;
                MediaConfig mediaConfig = mediaLoader.config;
                long j = mediaConfig.maxDuration;
                // A zero maximum duration means no upper limit.
                if (j == 0) {
                    j = Long.MAX_VALUE;
                }
                int minDuration = mediaConfig.minDuration;
                long minDurationLong = minDuration;
                Locale locale = Locale.CHINA;
                // A zero minimum gives "0 < duration", which leaves out zero-length rows. A
                // minimum of 3000 gives "3000 <= duration", because the %s slot adds "=" only when
                // the minimum is positive.
                String format = String.format(locale, "%d <%s duration and duration <= %d", new Object[]{Long.valueOf(Math.max(0L, minDurationLong)), Math.max(0L, minDurationLong) == 0L ? "" : "=", Long.valueOf(j)});
                long j2 = mediaConfig.maxSize;
                // The size bounds follow the same rule: zero maximum means unlimited, and the "="
                // is added only for a positive minimum.
                if (j2 == 0L) {
                    j2 = Long.MAX_VALUE;
                }
                Locale locale2 = Locale.CHINA;
                long minSize = mediaConfig.minSize;
                String format2 = String.format(locale2, "%d <%s _size and _size <= %d", new Object[]{Long.valueOf(Math.max(0L, minSize)), Math.max(0L, minSize) == 0L ? "" : "=", Long.valueOf(j2)});
                // The set holds at most the single configured mime type, so the loop below adds at
                // most one clause.
                HashSet hashSet = new HashSet();
                String str = mediaConfig.mimeType;
                if (!TextUtils.isEmpty(str)) {
                    hashSet.add(str);
                }
                StringBuilder sb = new StringBuilder();
                Iterator it = hashSet.iterator();
                int i2 = -1;
                while (it.hasNext()) {
                    String str2 = (String) it.next();
                    if (!TextUtils.isEmpty(str2)) {
                        int i3 = mediaConfig.mediaType;
                        // Only mime types that belong to the requested media type are added
                        boolean matchesType = i3 == 2 ? !str2.startsWith("image") && !str2.startsWith("audio")
                                : i3 == 1 ? !str2.startsWith("audio") && !str2.startsWith("video")
                                : i3 != 3 || !str2.startsWith("video") && !str2.startsWith("image");
                        if (matchesType) {
                            // The counter starts at -1, so the first accepted type is joined with
                            // " AND " and any later ones with " OR ". For example, mimeType
                            // "image/png" with media type 1 gives " AND mime_type='image/png'".
                            i2++;
                            sb.append(i2 != 0 ? " OR " : " AND ");
                            sb.append("mime_type='");
                            sb.append(str2);
                            sb.append("'");
                        }
                    }
                }
                int i4 = mediaConfig.mediaType;
                boolean includeGif = mediaConfig.includeGif;
                if (i4 != 2 && !includeGif && !hashSet.contains("image/gif")) {
                    sb.append(" AND (mime_type!='image/gif' AND mime_type!='image/*')");
                }
                String sb2 = sb.toString();
                int i5 = mediaConfig.mediaType;
                // Type 0 combines both kinds: the first placeholder with the mime clause, or the
                // second placeholder with the duration bounds, all limited by size. Types 1 and 2
                // add the size bounds and type 3 adds the duration bounds. Any other type passes a
                // null selection, so no rows are filtered.
                String selection = i5 != 0 ? i5 != 1 ? i5 != 2 ? i5 != 3 ? null : "media_type=?" + sb2 + " AND " + format : "media_type=?" + sb2 + " AND " + format2 : "media_type=?" + sb2 + " AND " + format2 : StringBuilders.concat("(media_type=?", sb2, " OR media_type=? AND ", format, ") AND ").append(format2).toString();
                int i6 = mediaConfig.mediaType;
                // The placeholder values follow the same switch: type 0 binds "1" and "3", type 1
                // binds "1", type 2 binds "3", type 3 binds "2", and other types bind none.
                String[] strArr2 = i6 != 0 ? i6 != 1 ? i6 != 2 ? i6 != 3 ? null : new String[]{String.valueOf(2)} : new String[]{String.valueOf(3)} : new String[]{String.valueOf(1)} : new String[]{String.valueOf(1), String.valueOf(3)};
                // Sorting by _id descending puts the most recently added row first, and that row
                // later becomes the cover of the combined folder.
                Cursor query = contentResolver.query(uri, strArr, selection, strArr2, "_id DESC");
                if (query != null) {
                    try {
                        ArrayList arrayList2 = new ArrayList();
                        AlbumFolder albumFolder = new AlbumFolder();
                        ArrayList arrayList3 = new ArrayList();
                        // An empty cursor leaves the folder list empty rather than null, so
                        // updateUi shows the no-data view.
                        if (query.getCount() > 0) {
                            String[] strArr3 = MediaLoader.projection;
                            // Column indexes follow the order of MediaLoader.projection. A missing
                            // column throws, is caught below, and leaves the result null.
                            int columnIndexOrThrow = query.getColumnIndexOrThrow(strArr3[0]);
                            int columnIndexOrThrow2 = query.getColumnIndexOrThrow(strArr3[1]);
                            int columnIndexOrThrow3 = query.getColumnIndexOrThrow(strArr3[2]);
                            int columnIndexOrThrow4 = query.getColumnIndexOrThrow(strArr3[3]);
                            int columnIndexOrThrow5 = query.getColumnIndexOrThrow(strArr3[4]);
                            int columnIndexOrThrow6 = query.getColumnIndexOrThrow(strArr3[5]);
                            int columnIndexOrThrow7 = query.getColumnIndexOrThrow(strArr3[6]);
                            int columnIndexOrThrow8 = query.getColumnIndexOrThrow(strArr3[7]);
                            int columnIndexOrThrow9 = query.getColumnIndexOrThrow(strArr3[8]);
                            int columnIndexOrThrow10 = query.getColumnIndexOrThrow(strArr3[9]);
                            int columnIndexOrThrow11 = query.getColumnIndexOrThrow(strArr3[10]);
                            query.moveToFirst();
                            do {
                                long j3 = query.getLong(columnIndexOrThrow);
                                String string = query.getString(columnIndexOrThrow2);
                                String path;
                                // With useIdUri set, the path is the content URI plus the row id,
                                // for example contentUri + "/42". Otherwise it is the raw string
                                // from the second column.
                                if (mediaLoader.useIdUri) {
                                    Uri.Builder buildUpon = MediaLoader.contentUri.buildUpon();
                                    String id = "";
                                    try {
                                        id = Long.valueOf(j3).toString();
                                    } catch (Exception unused) {
                                    }
                                    path = buildUpon.appendPath(id).build().toString();
                                } else {
                                    path = string;
                                }
                                String string2 = query.getString(columnIndexOrThrow3);
                                // Rows with an empty mime type are treated as JPEG images.
                                if (TextUtils.isEmpty(string2)) {
                                    string2 = "image/jpeg";
                                }
                                if (string2.endsWith("image/*")) {
                                    if (TextUtils.isEmpty(path) ? false : path.startsWith("content://")) {
                                        string2 = DensityUtils.getMimeType(string);
                                    } else {
                                        string2 = DensityUtils.getMimeType(path);
                                    }
                                    if (!includeGif && (string2 != null && (string2.equals("image/gif") || string2.equals("image/GIF")))) {
                                        // Inside do-while, continue jumps to the moveToNext
                                        // condition, so the row is skipped and the cursor still
                                        // advances. This holds for each continue in this loop.
                                        continue;
                                    }
                                }
                                // WebP and BMP rows are kept only when the config allows them.
                                if ((mediaConfig.includeWebp || !string2.startsWith("image/webp"))
                                        && (mediaConfig.includeBmp || !string2.startsWith("image/bmp"))) {
                                    int width = query.getInt(columnIndexOrThrow4);
                                    int height = query.getInt(columnIndexOrThrow5);
                                    long duration = query.getLong(columnIndexOrThrow6);
                                    long size = query.getLong(columnIndexOrThrow7);
                                    String string3 = query.getString(columnIndexOrThrow8);
                                    String string4 = query.getString(columnIndexOrThrow9);
                                    long j4 = query.getLong(columnIndexOrThrow10);
                                    float maxFileSizeMb = mediaConfig.maxFileSizeMb;
                                    // The limit is in megabytes of 1,048,576 bytes. For example,
                                    // 2.5 allows up to 2,621,440 bytes. A limit of zero or less
                                    // disables the check.
                                    if (!(maxFileSizeMb > 0.0F) || !(size > maxFileSizeMb * 1.048576E06F)) {
                                        if (string2 != null && string2.startsWith("video")) {
                                            // Duration and size checks apply only to video rows. A
                                            // video is dropped if it is shorter than the minimum,
                                            // longer than a positive maximum, has zero duration or
                                            // has a size that is not positive.
                                            if (minDuration > 0 && duration < minDurationLong) {
                                                continue;
                                            }
                                            int maxDuration = mediaConfig.maxDuration;
                                            if (maxDuration > 0 && duration > maxDuration || duration == 0L || size <= 0L) {
                                                continue;
                                            }
                                        }
                                        new File(string);
                                        MediaItem mediaItem = new MediaItem(j3, path, string, string4, string3, duration,
                                                mediaConfig.mediaType, string2, width, height, size, j4,
                                                query.getLong(columnIndexOrThrow11));
                                        long bucketId = mediaItem.bucketId;
                                        // The folder is looked up using the list being built.
                                        // bucketId is set both before and after the item is added,
                                        // and both assignments use the same value.
                                        AlbumFolder folder = mediaLoader.getOrCreateFolder(path, arrayList2, string2, string3);
                                        folder.bucketId = bucketId;
                                        folder.items.add(mediaItem);
                                        arrayList3.add(mediaItem);
                                        folder.count++;
                                        folder.bucketId = bucketId;
                                        // The combined folder counts every accepted row across all
                                        // albums.
                                        albumFolder.count++;
                                    }
                                }
                            } while (query.moveToNext());
                            // Only when a row was accepted are the albums sorted and the combined
                            // folder put at index 0, which makes it the first entry updateUi
                            // shows.
                            if (arrayList3.size() > 0) {
                                Collections.sort(arrayList2, new FolderSortComparator(5));
                                arrayList2.add(0, albumFolder);
                                albumFolder.coverPath = ((MediaItem) arrayList3.get(0)).path;
                                String str4 = ((MediaItem) arrayList3.get(0)).mimeType;
                                albumFolder.coverMimeType = TextUtils.isEmpty(str4) ? "image/jpeg" : str4;
                                int i7 = mediaConfig.mediaType;
                                // Type 1 is named "All Images" and type 2 "All Video". Every other
                                // type, including 0, gets "All Audio".
                                albumFolder.name = i7 == 1 ? "All Images" : i7 == 2 ? "All Video" : "All Audio";
                                // A bucket id of -1 marks the combined folder, apart from real
                                // albums.
                                albumFolder.bucketId = -1L;
                                albumFolder.mediaType = i7;
                                albumFolder.selected = false;
                                albumFolder.items = arrayList3;
                            }
                        }
                        // Reached only when reading finishes without an exception.
                        arrayList = arrayList2;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("a", "loadAllMedia Data Error: " + e.getMessage());
                    } finally {
                        // The cursor is closed on every exit from the try block.
                        if (!query.isClosed()) {
                            query.close();
                        }
                    }
                } else if (query != null && !query.isClosed()) {
                    query.close();
                }
                // The list, or null, is handed to the activity here and read by updateUi on the
                // main thread.
                mediaSelectionActivity.mediaItems = arrayList;
                return;
            }
        }
    }

    /**
     * Post-execute step for the save types. It runs the base onPostExecute, then passes the saved
     * path to the activity's ad helper. The default branch serves type 5.
     */
    public final void deliverResult(String str) {
        switch (taskType) {
            case 1:
                super.onPostExecute(str);
                ((BlendActivity) target).mainAdManager.onImageSaved(str);
                return;
            case 2:
                super.onPostExecute(str);
                ((ClipboardActivity) target).adManager.onImageSaved(str);
                return;
            default:
                super.onPostExecute(str);
                ((SpiralActivity) target).adHelper.onImageSaved(str);
                return;
        }
    }

    /**
     * Main-thread step that follows loadAllData. The argument is the null that doInBackground
     * returns for these types.
     */
    public final void updateUi(Void voidR) {
        switch (taskType) {
            case 3:
                super.onPostExecute(voidR);
                // An empty photo list hides the recycler and shows the no-data layout. Otherwise
                // the adapter is told to redraw.
                if (((CutOutPhotosSelectActivity) target).selectedPhotos.size() > 0) {
                    ((CutOutPhotosSelectActivity) target).photoAdapter.notifyDataSetChanged();
                    return;
                } else {
                    ((CutOutPhotosSelectActivity) target).noDataLayout.setVisibility(View.VISIBLE);
                    ((CutOutPhotosSelectActivity) target).photoRecycler.setVisibility(View.GONE);
                    return;
                }

            case 4:
                super.onPostExecute(voidR);
                // The shared download list was cleared in onPreExecute, so this append fills it
                // with only the stickers from this load.
                ImageDialogUtils.downloadList.addAll(ImageUtils.cachedItems);
                ((EditorActivity) target).viewPager.setAdapter(new StickerCountAdapter(this));
                ((EditorActivity) target).tabLayout.setUpWithAdapter(new StickerTabAdapter(((EditorActivity) target).viewPager, ((EditorActivity) target).getApplicationContext(), ImageDialogUtils.downloadList));
                ((EditorActivity) target).tabLayout.setPositionThreshold(0.5f);
                ((EditorActivity) target).tabLayout.setBackgroundColor(((EditorActivity) target).getResources().getColor(R.color.header_footer));
                // For each sticker, a cancel key selects the first page. Otherwise a sticker whose
                // name equals viewPagerEffect switches to the sticker tool and opens that page. If
                // several names match, the last match decides the page.
                for (int i = 0; i < ImageDialogUtils.downloadList.size(); i++) {
                    // When dataKey is neither the download key nor the cancel key, the effect name
                    // is re-read from the intent extra "viewpager effect".
                    if (!((EditorActivity) target).dataKey.equals(ImageDialogUtils.downloadDataKey) && !((EditorActivity) target).dataKey.equals(ImageDialogUtils.cancelDataKey)) {
                        ((EditorActivity) target).viewPagerEffect = ((EditorActivity) target).getIntent().getStringExtra("viewpager effect");
                    }
                    if (((EditorActivity) target).dataKey.equals(ImageDialogUtils.cancelDataKey)) {
                        ((EditorActivity) target).viewPager.setCurrentItem(0);
                    } else if (((StickerData) ImageDialogUtils.downloadList.get(i)).getStickerName().equals(((EditorActivity) target).viewPagerEffect)) {
                        if (((EditorActivity) target).currentTool != EditorMode.STICKER) {
                            ((EditorActivity) target).onToolSelected(EditorMode.STICKER);
                        }
                        ((EditorActivity) target).viewPager.setCurrentItem(i);
                    }
                }
                return;

            default:
                super.onPostExecute(voidR);
                MediaSelectionActivity mediaSelectionActivity = (MediaSelectionActivity) target;
                if (mediaSelectionActivity.mediaRecycler.getVisibility() == View.GONE) {
                    mediaSelectionActivity.mediaRecycler.setVisibility(View.VISIBLE);
                }
                // The layout follows the global default config rather than the loader's config:
                // type 3 gets a vertical list, type 1 a 4-column grid, and any other type a
                // 3-column grid.
                int mediaType = DefaultMediaConfig.instance.mediaType;
                if (mediaType == 3) {
                    mediaSelectionActivity.mediaRecycler.setLayoutManager(new LinearLayoutManager(mediaSelectionActivity));
                } else if (mediaType == 1) {
                    mediaSelectionActivity.mediaRecycler.setLayoutManager(new GridLayoutManager(mediaSelectionActivity, 4));
                } else {
                    mediaSelectionActivity.mediaRecycler.setLayoutManager(new GridLayoutManager(mediaSelectionActivity, 3));
                }
                AlbumPopupWindow folderWindow = mediaSelectionActivity.folderPopup;
                List list = mediaSelectionActivity.mediaItems;
                AlbumFolderAdapter folderAdapter = folderWindow.folderAdapter;
                // A null folder list is swapped for an empty one so the adapter never holds null.
                folderAdapter.folders = list == null ? new ArrayList() : list;
                folderAdapter.notifyDataSetChanged();
                // More than 8 folders caps the popup list at maxListHeight. Fewer use -2, which is
                // WRAP_CONTENT in Android layout params.
                folderWindow.listView.getLayoutParams().height = (list != null && list.size() > 8) ? folderWindow.maxListHeight : -2;
                // The first folder is the combined one built in loadAllData, so the grid first
                // shows every accepted item.
                if (mediaSelectionActivity.mediaItems != null && mediaSelectionActivity.mediaItems.size() > 0) {
                    MediaSelectionAdapter selectionAdapter = mediaSelectionActivity.mediaAdapter;
                    List list2 = ((AlbumFolder) mediaSelectionActivity.mediaItems.get(0)).items;
                    selectionAdapter.items = list2 == null ? new ArrayList() : list2;
                    selectionAdapter.displayedItems = list2 == null ? new ArrayList() : list2;
                    selectionAdapter.notifyDataSetChanged();
                    return;
                }
                // With no folders, the no-data frame replaces the data frame.
                mediaSelectionActivity.findViewById(R.id.flnodata).setVisibility(View.VISIBLE);
                mediaSelectionActivity.findViewById(R.id.fldata).setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (taskType) {
            case 0: {
                Object obj = target;
                try {
                    ((AdLoader) obj).adResult = (AdSignals) ((AdLoader) obj).adFuture.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException e2) {
                    Logger.error("", e2);
                } catch (TimeoutException e3) {
                    Logger.error("", e3);
                }
                AdLoader adLoader = (AdLoader) obj;
                Uri.Builder builder = new Uri.Builder();
                // The path comes from the flag value in sf.d and is appended without further
                // encoding.
                builder.scheme("https://").appendEncodedPath((String) sf.d.m());
                AdRequestParams adRequestParams = adLoader.params;
                // Three fixed parameters come first: query, pubId and mappver. Each extra
                // parameter from the map follows, in the map's key order.
                builder.appendQueryParameter("query", (String) adRequestParams.query);
                builder.appendQueryParameter("pubId", (String) adRequestParams.pubId);
                builder.appendQueryParameter("mappver", (String) adRequestParams.appVersion);
                Map map = (Map) adRequestParams.extraParams;
                for (String str : (Set<String>) map.keySet()) {
                    builder.appendQueryParameter(str, (String) map.get(str));
                }
                Uri build = builder.build();
                AdSignals adResult = adLoader.adResult;
                if (adResult != null) {
                    try {
                        Context context = adLoader.context;
                        // If this step throws UriProcessingException, the error is logged and the unprocessed URI is
                        // kept.
                        build = AdSignals.addSignals(build, adResult.signer.getSignals(context));
                    } catch (UriProcessingException e4) {
                        Logger.error("Unable to process ad data", e4);
                    }
                }
                // The parameters go after a "#", so they travel in the URL fragment and not in the
                // request sent to the base URL.
                return UrlUtils.join(adLoader.getBaseUrl(), "#", build.getEncodedQuery());
            }

            case 1:
            case 2:
            case 5:
                return saveImage();

            default:
                // Loading types write into the target and return null, which updateUi receives.
                loadAllData();
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (taskType) {
            case 0: {
                String str = (String) result;
                WebView webView = ((AdLoader) target).webView;
                if (webView != null && str != null) {
                    webView.loadUrl(str);
                }
                return;
            }
            case 1:
            case 2:
            case 5:
                // The save types hand their path to deliverResult. Every other type goes to
                // updateUi.
                deliverResult((String) result);
                return;
            default:
                updateUi((Void) result);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (taskType) {
            case 1:
            case 5:
                break;
            case 2:
                ((ClipboardActivity) target).loadingHelper.setLoading(true);
                break;
            case 4:
                super.onPreExecute();
                // Resets both shared sticker lists so stickers from an earlier run are not counted
                // twice when updateUi appends cachedItems.
                ImageDialogUtils.downloadList.clear();
                ImageUtils.cachedItems = new ArrayList();
                return;
            default:
                super.onPreExecute();
                break;
        }
    }

    /**
     * Ad tasks are always type 0, which matches the AdLoader casts in doInBackground and
     * onPostExecute.
     */
    public BackgroundTask(AdLoader adLoader) {
        this.taskType = 0;
        this.target = adLoader;
    }
}
