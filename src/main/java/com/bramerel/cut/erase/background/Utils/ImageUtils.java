/*
 * Static helpers for an image editor: building image filters by name, checking connectivity,
 * opening store and web pages, copying bundled sticker assets into app storage, supplying color
 * and aspect-ratio lists, loading filter categories from a JSON asset, and saving a bitmap under
 * the public DCIM folder. The class holds only static members and two process-wide lists.
 * loadFilterCategories replaces one of them with Filter objects, and each of those Filters owns
 * its own list of SubCategory entries. The color and aspect-ratio builders create a new list on
 * each call, so a caller can change what it gets back without affecting other callers.
 * IOExceptions in the asset and file helpers are caught and printed, and saveBitmapToGallery
 * reports a failed save by returning null.
 */
package com.bramerel.cut.erase.background.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.Model.AspectRatio;
import com.bramerel.cut.erase.background.Model.Category;
import com.bramerel.cut.erase.background.Model.Filter;
import com.bramerel.cut.erase.background.Model.Resource;
import com.bramerel.cut.erase.background.Model.SubCategory;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.MainActivity;

import app.analytics.ServiceTask;
import filters.ImageFilter;
import effects.PassThroughFilter;
import lut.LutFilter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Declared abstract and holding only static members, so all use goes through the class name.
 */
public abstract class ImageUtils {
    /**
     * Process-wide list of Filter objects, empty until loadFilterCategories runs. That method
     * assigns a new list rather than filling this one, so a reference taken before the call keeps
     * pointing at the old empty list.
     */
    public static ArrayList filters = new ArrayList();
    /**
     * Process-wide raw list that starts empty; no method in this class adds to it.
     */
    public static ArrayList cachedItems = new ArrayList();

    /**
     * Returns a lookup-table filter chosen by name when type is 0, and otherwise a pass-through
     * filter. When the pass-through filter gets a usable bitmap, the bitmap is attached and a task
     * is queued on that same filter.
     */
    public static ImageFilter createFilter(Activity activity, int type, Bitmap bitmap, String lutName) {
        // bitmapFilter and passThroughFilter start as the same object. Only the type 0 branch
        // points passThroughFilter elsewhere, so in the other branch the bitmap is set, and the
        // task queued, on the very filter that is returned.
        PassThroughFilter bitmapFilter = new PassThroughFilter();
        ImageFilter passThroughFilter = bitmapFilter;

        // A null lutName throws NullPointerException when type is 0, because a switch on a String
        // calls hashCode on it. Any nonzero type skips the name entirely.
        if (type == 0) {
            // Names must match exactly and case-sensitively. Each of the seven names maps to a
            // different LutFilter number from 0 to 6, and the numbers do not follow the order of
            // the names, so a new name needs the number LutFilter expects rather than the next one
            // in the list. Each match logs the name under the tag "TAG".
            switch (lutName) {
                case "Fresh":
                    passThroughFilter = new LutFilter(activity, 6);
                    Log.d("TAG", lutName);
                    break;
                case "Valencia":
                    passThroughFilter = new LutFilter(activity, 1);
                    Log.d("TAG", lutName);
                    break;
                case "Lomo":
                    passThroughFilter = new LutFilter(activity, 4);
                    Log.d("TAG", lutName);
                    break;
                case "Autumn":
                    passThroughFilter = new LutFilter(activity, 5);
                    Log.d("TAG", lutName);
                    break;
                case "BW":
                    passThroughFilter = new LutFilter(activity, 3);
                    Log.d("TAG", lutName);
                    break;
                case "Nashville":
                    passThroughFilter = new LutFilter(activity, 2);
                    Log.d("TAG", lutName);
                    break;
                case "Tropic":
                    passThroughFilter = new LutFilter(activity, 0);
                    Log.d("TAG", lutName);
                    break;
                // An unknown name, such as lowercase "fresh", yields null rather than the
                // pass-through filter, so callers must check the result.
                default:
                    passThroughFilter = null;
                    break;
            }
        } else if (bitmap == null || !bitmap.isRecycled()) {
            // Attach the bitmap and queue its upload for the next draw
            bitmapFilter.bitmap = bitmap;
            // A null bitmap is stored as null and nothing is queued; only a real bitmap gets a
            // task.
            if (bitmap != null) {
                // The task carries the same filter object the method returns, so whatever the task
                // does applies to the caller's filter.
                passThroughFilter.queueTask(new ServiceTask(passThroughFilter, 27, bitmap));
            }
        }
        // Null comes back only for type 0 with an unknown name. A recycled bitmap fails the
        // else-if test, so the pass-through filter is returned with no bitmap assigned here and no
        // task queued.
        return passThroughFilter;
    }

    /**
     * Reading network state requires the ACCESS_NETWORK_STATE permission. The result is true only
     * when an active network exists and reports itself connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // below turns that case into false.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }
        return false;
    }

    /** Opens the store page of the given package, in the store app when there is one. */
    public static void openStorePage(Context context, String packageName) {
        // The market scheme is tried first. If no installed app handles it, the
        // ActivityNotFoundException sends the same package id to the web page through openLink,
        // whose own catch shows a Toast if that attempt fails as well.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openLink(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /** Opens a web address; shows a message when no app can open it. */
    public static void openLink(Context context, String link) {
        // Uri.parse does not validate its input, so a malformed link fails only when no activity
        // resolves it, which ends in the Toast below.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            // A Toast must be shown from a thread with a Looper, normally the main thread, so this
            // method belongs on the UI thread.
            Toast.makeText(context, "No app can open " + link, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies each file directly under the asset folder inputPath into
     * filesDir/Sticker/stickerCategory, keeping its name. For example, asset "stickers/cat/a.png"
     * with category "cat" becomes filesDir/Sticker/cat/a.png.
     */
    public static void copyAssetsToSticker(MainActivity activity, String inputPath, String stickerCategory) {
        File destDir = new File(String.valueOf(activity.getFilesDir()), "Sticker/".concat(stickerCategory));
        // mkdirs also creates the Sticker parent on first use. If the folder still cannot be made,
        // the failure surfaces when the FileOutputStream below throws.
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // One try wraps the whole loop, so the first exception stops the remaining copies and
        // leaves the files already written in place.
        try {
            String[] files = activity.getResources().getAssets().list(inputPath);
            AssetManager assetManager = activity.getAssets();
            // A file that already exists under the same name is overwritten, because
            // FileOutputStream truncates it. Repeated calls therefore refresh the copies rather
            // than duplicating them.
            for (int i = 0; i < files.length; i++) {
                File destFile = new File(destDir.getAbsolutePath(), files[i]);
                // Asset reads go through an 8192-byte buffer and are copied out 1024 bytes at a
                // time. read returns -1 at the end of the stream, which ends the inner loop.
                InputStream inputStream = new BufferedInputStream(assetManager.open(inputPath + "/" + files[i]), 8192);
                OutputStream outputStream = new FileOutputStream(destFile.getAbsolutePath());
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                // Each file's streams are flushed and closed before the next file is opened.
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the 48 resource colors color0 through color47 as boxed ints in a new list, with
     * position i holding color i. This getColor overload takes no theme, so values come straight
     * from the context's resources.
     */
    public static ArrayList getColorPalette(Context activity) {
        ArrayList list = new ArrayList();
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color0)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color1)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color2)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color3)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color4)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color5)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color6)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color7)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color8)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color9)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color10)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color11)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color12)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color13)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color14)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color15)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color16)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color17)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color18)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color19)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color20)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color21)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color22)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color23)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color24)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color25)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color26)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color27)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color28)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color29)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color30)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color31)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color32)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color33)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color34)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color35)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color36)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color37)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color38)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color39)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color40)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color41)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color42)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color43)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color44)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color45)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color46)));
        list.add(Integer.valueOf(activity.getResources().getColor(R.color.color47)));
        return list;
    }

    /**
     * Numbers the categories from 1 in list order, so the third element gets index 3. Each
     * category also records how many resources it has, and each of those resources gets a
     * back-reference to its category.
     */
    public static void setCategoryIndexes(List list) {
        for (int i = 0; i < list.size(); i++) {
            Category category = (Category) list.get(i);
            category.setIndex(i + 1);
            // count is taken from the resource list before the inner loop, and the loop runs up to
            // it. Every element must be a Category holding Resource objects, or the casts throw
            // ClassCastException.
            category.setCount(Integer.valueOf(category.getResource().size()));
            for (int i2 = 0; i2 < category.getCount().intValue(); i2++) {
                ((Resource) category.getResource().get(i2)).setCategory(category);
            }
        }
    }

    /**
     * Parses the filter category JSON asset into the static filters list. Each Filter then gets a
     * 0-based index and a list of SubCategory entries, one per name in its filterName list up to
     * its count.
     */
    public static void loadFilterCategories(Context context) {
        String str = null;
        try {
            InputStream open = context.getAssets().open("filter/filter_category.json");
            // The array is sized from available() and filled by a single read call; the bytes are
            // then decoded as UTF-8.
            byte[] bArr = new byte[open.available()];
            open.read(bArr);
            open.close();
            str = new String(bArr, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The anonymous TypeToken subclass carries the element type Filter, so Gson builds Filter
        // objects rather than maps. Each call replaces the static list with freshly built objects.
        filters = (ArrayList) new Gson().fromJson(str, new TypeToken<ArrayList<Filter>>() {
        }.getType());
        for (int i = 0; i < filters.size(); i++) {
            Filter filter = (Filter) filters.get(i);
            // Filters are numbered from 0 here, unlike the 1-based indexes that setCategoryIndexes
            // assigns.
            filter.setIndex(i);
            ArrayList arrayList = new ArrayList();
            filter.setSubList(arrayList);
            // The loop runs up to the Filter's count, which must not exceed the size of its
            // filterName list, or get throws IndexOutOfBoundsException.
            for (int i2 = 0; i2 < filter.getCount().intValue(); i2++) {
                SubCategory subCategory = new SubCategory();
                // Paths are plain concatenations, so the JSON path needs its trailing separator.
                // Path "filter/warm/" with name "sun" gives "filter/warm/sun_filter.jpg", and the
                // thumb line gives "filter/warm/sun_filter_thumb.jpg".
                subCategory.setFilterFile(filter.getPath() + ((String) filter.getFilterName().get(i2)) + "_filter.jpg");
                subCategory.setFilterNameFull((String) filter.getFilterName().get(i2));
                // The first group uses full names as short names. Every later group builds a label
                // from its group name's first letter and the 1-based position, so group "Warm" at
                // i2 = 2 gives "W-3". An empty group name throws StringIndexOutOfBoundsException
                // at charAt(0).
                if (i == 0) {
                    subCategory.setFilterNameShort((String) filter.getFilterName().get(i2));
                } else {
                    subCategory.setFilterNameShort(filter.getGroupName().charAt(0) + "-" + (i2 + 1));
                }
                // Each entry copies its group's color and keeps a back-reference to its Filter, so
                // the sub list and its owner point at each other.
                subCategory.setCategoryColor(filter.getColor());
                subCategory.setFilter(filter);
                subCategory.setFilterThumb(filter.getPath() + ((String) filter.getFilterName().get(i2)) + "_filter_thumb.jpg");
                arrayList.add(subCategory);
            }
        }
    }

    /**
     * For "BG", "Border" and "Shadow" the list starts with the Integer 1, which is not a parsed
     * color. Every color then sits one position later than it does for other keys, so index-based
     * lookups differ by key. A null key throws NullPointerException here.
     */
    public static ArrayList getPresetColors(String key) {
        // Each call builds a new list holding 257 parsed colors, or 258 entries when the leading 1
        // is added for the three special keys.
        ArrayList list = new ArrayList();
        // The key check is case-sensitive, so "bg" or "border" gets the plain list starting with
        // white.
        if (key.equals("BG") || key.equals("Border") || key.equals("Shadow")) {
            list.add(1);
        }
        // Order is white, black, then groups by hue, ending with grays and blue-grays. parseColor
        // yields opaque ARGB ints, so "#ffffff" gives 0xFFFFFFFF, which is -1 as an int. The
        // marker 1 has alpha 0 and so can never equal a parsed entry.
        list.add(Integer.valueOf(Color.parseColor("#ffffff")));
        list.add(Integer.valueOf(Color.parseColor("#000000")));
        list.add(Integer.valueOf(Color.parseColor("#ffebee")));
        list.add(Integer.valueOf(Color.parseColor("#ffcdd2")));
        list.add(Integer.valueOf(Color.parseColor("#ef9a9a")));
        list.add(Integer.valueOf(Color.parseColor("#e57373")));
        list.add(Integer.valueOf(Color.parseColor("#ef5350")));
        list.add(Integer.valueOf(Color.parseColor("#f44336")));
        list.add(Integer.valueOf(Color.parseColor("#e53935")));
        list.add(Integer.valueOf(Color.parseColor("#d32f2f")));
        list.add(Integer.valueOf(Color.parseColor("#c62828")));
        list.add(Integer.valueOf(Color.parseColor("#b71c1c")));
        list.add(Integer.valueOf(Color.parseColor("#ff8a80")));
        list.add(Integer.valueOf(Color.parseColor("#ff5252")));
        list.add(Integer.valueOf(Color.parseColor("#ff1744")));
        list.add(Integer.valueOf(Color.parseColor("#d50000")));
        list.add(Integer.valueOf(Color.parseColor("#fce4ec")));
        list.add(Integer.valueOf(Color.parseColor("#f8bbd0")));
        list.add(Integer.valueOf(Color.parseColor("#f48fb1")));
        list.add(Integer.valueOf(Color.parseColor("#f06292")));
        list.add(Integer.valueOf(Color.parseColor("#ec407a")));
        list.add(Integer.valueOf(Color.parseColor("#e91e63")));
        list.add(Integer.valueOf(Color.parseColor("#d81b60")));
        list.add(Integer.valueOf(Color.parseColor("#c2185b")));
        list.add(Integer.valueOf(Color.parseColor("#ad1457")));
        list.add(Integer.valueOf(Color.parseColor("#880e4f")));
        list.add(Integer.valueOf(Color.parseColor("#ff80ab")));
        list.add(Integer.valueOf(Color.parseColor("#ff4081")));
        list.add(Integer.valueOf(Color.parseColor("#f50057")));
        list.add(Integer.valueOf(Color.parseColor("#c51162")));
        list.add(Integer.valueOf(Color.parseColor("#f3e5f5")));
        list.add(Integer.valueOf(Color.parseColor("#e1bee7")));
        list.add(Integer.valueOf(Color.parseColor("#ce93d8")));
        list.add(Integer.valueOf(Color.parseColor("#ba68c8")));
        list.add(Integer.valueOf(Color.parseColor("#ab47bc")));
        list.add(Integer.valueOf(Color.parseColor("#9c27b0")));
        list.add(Integer.valueOf(Color.parseColor("#8e24aa")));
        list.add(Integer.valueOf(Color.parseColor("#7b1fa2")));
        list.add(Integer.valueOf(Color.parseColor("#6a1b9a")));
        list.add(Integer.valueOf(Color.parseColor("#4a148c")));
        list.add(Integer.valueOf(Color.parseColor("#ea80fc")));
        list.add(Integer.valueOf(Color.parseColor("#e040fb")));
        list.add(Integer.valueOf(Color.parseColor("#d500f9")));
        list.add(Integer.valueOf(Color.parseColor("#aa00ff")));
        list.add(Integer.valueOf(Color.parseColor("#ede7f6")));
        list.add(Integer.valueOf(Color.parseColor("#d1c4e9")));
        list.add(Integer.valueOf(Color.parseColor("#b39ddb")));
        list.add(Integer.valueOf(Color.parseColor("#9575cd")));
        list.add(Integer.valueOf(Color.parseColor("#7e57c2")));
        list.add(Integer.valueOf(Color.parseColor("#673ab7")));
        list.add(Integer.valueOf(Color.parseColor("#5e35b1")));
        list.add(Integer.valueOf(Color.parseColor("#512da8")));
        list.add(Integer.valueOf(Color.parseColor("#4527a0")));
        list.add(Integer.valueOf(Color.parseColor("#311b92")));
        list.add(Integer.valueOf(Color.parseColor("#b388ff")));
        list.add(Integer.valueOf(Color.parseColor("#7c4dff")));
        list.add(Integer.valueOf(Color.parseColor("#651fff")));
        list.add(Integer.valueOf(Color.parseColor("#6200ea")));
        list.add(Integer.valueOf(Color.parseColor("#e8eaf6")));
        list.add(Integer.valueOf(Color.parseColor("#c5cae9")));
        list.add(Integer.valueOf(Color.parseColor("#9fa8da")));
        list.add(Integer.valueOf(Color.parseColor("#7986cb")));
        list.add(Integer.valueOf(Color.parseColor("#5c6bc0")));
        list.add(Integer.valueOf(Color.parseColor("#3f51b5")));
        list.add(Integer.valueOf(Color.parseColor("#3949ab")));
        list.add(Integer.valueOf(Color.parseColor("#303f9f")));
        list.add(Integer.valueOf(Color.parseColor("#283593")));
        list.add(Integer.valueOf(Color.parseColor("#1a237e")));
        list.add(Integer.valueOf(Color.parseColor("#8c9eff")));
        list.add(Integer.valueOf(Color.parseColor("#536dfe")));
        list.add(Integer.valueOf(Color.parseColor("#3d5afe")));
        list.add(Integer.valueOf(Color.parseColor("#304ffe")));
        list.add(Integer.valueOf(Color.parseColor("#e3f2fd")));
        list.add(Integer.valueOf(Color.parseColor("#bbdefb")));
        list.add(Integer.valueOf(Color.parseColor("#90caf9")));
        list.add(Integer.valueOf(Color.parseColor("#64b5f6")));
        list.add(Integer.valueOf(Color.parseColor("#42a5f5")));
        list.add(Integer.valueOf(Color.parseColor("#2196f3")));
        list.add(Integer.valueOf(Color.parseColor("#1e88e5")));
        list.add(Integer.valueOf(Color.parseColor("#1976d2")));
        list.add(Integer.valueOf(Color.parseColor("#1565c0")));
        list.add(Integer.valueOf(Color.parseColor("#0d47a1")));
        list.add(Integer.valueOf(Color.parseColor("#82b1ff")));
        list.add(Integer.valueOf(Color.parseColor("#448aff")));
        list.add(Integer.valueOf(Color.parseColor("#2979ff")));
        list.add(Integer.valueOf(Color.parseColor("#2962ff")));
        list.add(Integer.valueOf(Color.parseColor("#e1f5fe")));
        list.add(Integer.valueOf(Color.parseColor("#b3e5fc")));
        list.add(Integer.valueOf(Color.parseColor("#81d4fa")));
        list.add(Integer.valueOf(Color.parseColor("#4fc3f7")));
        list.add(Integer.valueOf(Color.parseColor("#29b6f6")));
        list.add(Integer.valueOf(Color.parseColor("#03a9f4")));
        list.add(Integer.valueOf(Color.parseColor("#039be5")));
        list.add(Integer.valueOf(Color.parseColor("#0288d1")));
        list.add(Integer.valueOf(Color.parseColor("#0277bd")));
        list.add(Integer.valueOf(Color.parseColor("#01579b")));
        list.add(Integer.valueOf(Color.parseColor("#80d8ff")));
        list.add(Integer.valueOf(Color.parseColor("#40c4ff")));
        list.add(Integer.valueOf(Color.parseColor("#00b0ff")));
        list.add(Integer.valueOf(Color.parseColor("#0091ea")));
        list.add(Integer.valueOf(Color.parseColor("#e0f7fa")));
        list.add(Integer.valueOf(Color.parseColor("#b2ebf2")));
        list.add(Integer.valueOf(Color.parseColor("#80deea")));
        list.add(Integer.valueOf(Color.parseColor("#4dd0e1")));
        list.add(Integer.valueOf(Color.parseColor("#26c6da")));
        list.add(Integer.valueOf(Color.parseColor("#00bcd4")));
        list.add(Integer.valueOf(Color.parseColor("#00acc1")));
        list.add(Integer.valueOf(Color.parseColor("#0097a7")));
        list.add(Integer.valueOf(Color.parseColor("#00838f")));
        list.add(Integer.valueOf(Color.parseColor("#006064")));
        list.add(Integer.valueOf(Color.parseColor("#84ffff")));
        list.add(Integer.valueOf(Color.parseColor("#18ffff")));
        list.add(Integer.valueOf(Color.parseColor("#00e5ff")));
        list.add(Integer.valueOf(Color.parseColor("#00b8d4")));
        list.add(Integer.valueOf(Color.parseColor("#e0f2f1")));
        list.add(Integer.valueOf(Color.parseColor("#b2dfdb")));
        list.add(Integer.valueOf(Color.parseColor("#80cbc4")));
        list.add(Integer.valueOf(Color.parseColor("#4db6ac")));
        list.add(Integer.valueOf(Color.parseColor("#26a69a")));
        list.add(Integer.valueOf(Color.parseColor("#009688")));
        list.add(Integer.valueOf(Color.parseColor("#00897b")));
        list.add(Integer.valueOf(Color.parseColor("#00796b")));
        list.add(Integer.valueOf(Color.parseColor("#00695c")));
        list.add(Integer.valueOf(Color.parseColor("#004d40")));
        list.add(Integer.valueOf(Color.parseColor("#a7ffeb")));
        list.add(Integer.valueOf(Color.parseColor("#64ffda")));
        list.add(Integer.valueOf(Color.parseColor("#1de9b6")));
        list.add(Integer.valueOf(Color.parseColor("#00bfa5")));
        list.add(Integer.valueOf(Color.parseColor("#e8f5e9")));
        list.add(Integer.valueOf(Color.parseColor("#c8e6c9")));
        list.add(Integer.valueOf(Color.parseColor("#a5d6a7")));
        list.add(Integer.valueOf(Color.parseColor("#81c784")));
        list.add(Integer.valueOf(Color.parseColor("#66bb6a")));
        list.add(Integer.valueOf(Color.parseColor("#4caf50")));
        list.add(Integer.valueOf(Color.parseColor("#43a047")));
        list.add(Integer.valueOf(Color.parseColor("#388e3c")));
        list.add(Integer.valueOf(Color.parseColor("#2e7d32")));
        list.add(Integer.valueOf(Color.parseColor("#2e7d32")));
        list.add(Integer.valueOf(Color.parseColor("#1b5e20")));
        list.add(Integer.valueOf(Color.parseColor("#b9f6ca")));
        list.add(Integer.valueOf(Color.parseColor("#69f0ae")));
        list.add(Integer.valueOf(Color.parseColor("#00e676")));
        list.add(Integer.valueOf(Color.parseColor("#00c853")));
        list.add(Integer.valueOf(Color.parseColor("#f1f8e9")));
        list.add(Integer.valueOf(Color.parseColor("#dcedc8")));
        list.add(Integer.valueOf(Color.parseColor("#c5e1a5")));
        list.add(Integer.valueOf(Color.parseColor("#aed581")));
        list.add(Integer.valueOf(Color.parseColor("#9ccc65")));
        list.add(Integer.valueOf(Color.parseColor("#8bc34a")));
        list.add(Integer.valueOf(Color.parseColor("#7cb342")));
        list.add(Integer.valueOf(Color.parseColor("#689f38")));
        list.add(Integer.valueOf(Color.parseColor("#558b2f")));
        list.add(Integer.valueOf(Color.parseColor("#33691e")));
        list.add(Integer.valueOf(Color.parseColor("#ccff90")));
        list.add(Integer.valueOf(Color.parseColor("#b2ff59")));
        list.add(Integer.valueOf(Color.parseColor("#76ff03")));
        list.add(Integer.valueOf(Color.parseColor("#64dd17")));
        list.add(Integer.valueOf(Color.parseColor("#f9fbe7")));
        list.add(Integer.valueOf(Color.parseColor("#f0f4c3")));
        list.add(Integer.valueOf(Color.parseColor("#e6ee9c")));
        list.add(Integer.valueOf(Color.parseColor("#dce775")));
        list.add(Integer.valueOf(Color.parseColor("#d4e157")));
        list.add(Integer.valueOf(Color.parseColor("#cddc39")));
        list.add(Integer.valueOf(Color.parseColor("#c0ca33")));
        list.add(Integer.valueOf(Color.parseColor("#afb42b")));
        list.add(Integer.valueOf(Color.parseColor("#9e9d24")));
        list.add(Integer.valueOf(Color.parseColor("#827717")));
        list.add(Integer.valueOf(Color.parseColor("#f4ff81")));
        list.add(Integer.valueOf(Color.parseColor("#eeff41")));
        list.add(Integer.valueOf(Color.parseColor("#c6ff00")));
        list.add(Integer.valueOf(Color.parseColor("#aeea00")));
        list.add(Integer.valueOf(Color.parseColor("#fffde7")));
        list.add(Integer.valueOf(Color.parseColor("#fff9c4")));
        list.add(Integer.valueOf(Color.parseColor("#fff59d")));
        list.add(Integer.valueOf(Color.parseColor("#fff176")));
        list.add(Integer.valueOf(Color.parseColor("#ffee58")));
        list.add(Integer.valueOf(Color.parseColor("#ffeb3b")));
        list.add(Integer.valueOf(Color.parseColor("#fdd835")));
        list.add(Integer.valueOf(Color.parseColor("#fbc02d")));
        list.add(Integer.valueOf(Color.parseColor("#f9a825")));
        list.add(Integer.valueOf(Color.parseColor("#f57f17")));
        list.add(Integer.valueOf(Color.parseColor("#ffff8d")));
        list.add(Integer.valueOf(Color.parseColor("#ffff00")));
        list.add(Integer.valueOf(Color.parseColor("#ffea00")));
        list.add(Integer.valueOf(Color.parseColor("#ffd600")));
        list.add(Integer.valueOf(Color.parseColor("#fff8e1")));
        list.add(Integer.valueOf(Color.parseColor("#ffecb3")));
        list.add(Integer.valueOf(Color.parseColor("#ffe082")));
        list.add(Integer.valueOf(Color.parseColor("#ffd54f")));
        list.add(Integer.valueOf(Color.parseColor("#ffca28")));
        list.add(Integer.valueOf(Color.parseColor("#ffc107")));
        list.add(Integer.valueOf(Color.parseColor("#ffb300")));
        list.add(Integer.valueOf(Color.parseColor("#ffa000")));
        list.add(Integer.valueOf(Color.parseColor("#ff8f00")));
        list.add(Integer.valueOf(Color.parseColor("#ff6f00")));
        list.add(Integer.valueOf(Color.parseColor("#ffe57f")));
        list.add(Integer.valueOf(Color.parseColor("#ffd740")));
        list.add(Integer.valueOf(Color.parseColor("#ffc400")));
        list.add(Integer.valueOf(Color.parseColor("#ffab00")));
        list.add(Integer.valueOf(Color.parseColor("#fff3e0")));
        list.add(Integer.valueOf(Color.parseColor("#ffe0b2")));
        list.add(Integer.valueOf(Color.parseColor("#ffcc80")));
        list.add(Integer.valueOf(Color.parseColor("#ffb74d")));
        list.add(Integer.valueOf(Color.parseColor("#ffa726")));
        list.add(Integer.valueOf(Color.parseColor("#ff9800")));
        list.add(Integer.valueOf(Color.parseColor("#fb8c00")));
        list.add(Integer.valueOf(Color.parseColor("#f57c00")));
        list.add(Integer.valueOf(Color.parseColor("#ef6c00")));
        list.add(Integer.valueOf(Color.parseColor("#e65100")));
        list.add(Integer.valueOf(Color.parseColor("#ffd180")));
        list.add(Integer.valueOf(Color.parseColor("#ffab40")));
        list.add(Integer.valueOf(Color.parseColor("#ff9100")));
        list.add(Integer.valueOf(Color.parseColor("#ff6d00")));
        list.add(Integer.valueOf(Color.parseColor("#fbe9e7")));
        list.add(Integer.valueOf(Color.parseColor("#ffccbc")));
        list.add(Integer.valueOf(Color.parseColor("#ffab91")));
        list.add(Integer.valueOf(Color.parseColor("#ff8a65")));
        list.add(Integer.valueOf(Color.parseColor("#ff7043")));
        list.add(Integer.valueOf(Color.parseColor("#ff5722")));
        list.add(Integer.valueOf(Color.parseColor("#f4511e")));
        list.add(Integer.valueOf(Color.parseColor("#e64a19")));
        list.add(Integer.valueOf(Color.parseColor("#d84315")));
        list.add(Integer.valueOf(Color.parseColor("#bf360c")));
        list.add(Integer.valueOf(Color.parseColor("#ff9e80")));
        list.add(Integer.valueOf(Color.parseColor("#ff6e40")));
        list.add(Integer.valueOf(Color.parseColor("#ff3d00")));
        list.add(Integer.valueOf(Color.parseColor("#dd2c00")));
        list.add(Integer.valueOf(Color.parseColor("#efebe9")));
        list.add(Integer.valueOf(Color.parseColor("#d7ccc8")));
        list.add(Integer.valueOf(Color.parseColor("#bcaaa4")));
        list.add(Integer.valueOf(Color.parseColor("#a1887f")));
        list.add(Integer.valueOf(Color.parseColor("#8d6e63")));
        list.add(Integer.valueOf(Color.parseColor("#795548")));
        list.add(Integer.valueOf(Color.parseColor("#6d4c41")));
        list.add(Integer.valueOf(Color.parseColor("#5d4037")));
        list.add(Integer.valueOf(Color.parseColor("#4e342e")));
        list.add(Integer.valueOf(Color.parseColor("#3e2723")));
        list.add(Integer.valueOf(Color.parseColor("#fafafa")));
        list.add(Integer.valueOf(Color.parseColor("#f5f5f5")));
        list.add(Integer.valueOf(Color.parseColor("#eeeeee")));
        list.add(Integer.valueOf(Color.parseColor("#e0e0e0")));
        list.add(Integer.valueOf(Color.parseColor("#bdbdbd")));
        list.add(Integer.valueOf(Color.parseColor("#9e9e9e")));
        list.add(Integer.valueOf(Color.parseColor("#757575")));
        list.add(Integer.valueOf(Color.parseColor("#616161")));
        list.add(Integer.valueOf(Color.parseColor("#424242")));
        list.add(Integer.valueOf(Color.parseColor("#212121")));
        list.add(Integer.valueOf(Color.parseColor("#eceff1")));
        list.add(Integer.valueOf(Color.parseColor("#cfd8dc")));
        list.add(Integer.valueOf(Color.parseColor("#b0bec5")));
        list.add(Integer.valueOf(Color.parseColor("#90a4ae")));
        list.add(Integer.valueOf(Color.parseColor("#78909c")));
        list.add(Integer.valueOf(Color.parseColor("#607d8b")));
        list.add(Integer.valueOf(Color.parseColor("#546e7a")));
        list.add(Integer.valueOf(Color.parseColor("#455a64")));
        list.add(Integer.valueOf(Color.parseColor("#37474f")));
        list.add(Integer.valueOf(Color.parseColor("#263238")));
        return list;
    }

    /**
     * Builds eight entries: "Free" with 0 and 0 first, then pairs whose label matches
     * width:height, with each portrait ratio placed before its landscape counterpart. Code that
     * divides the two numbers has to handle the zero pair at index 0.
     */
    public static ArrayList getAspectRatios() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new AspectRatio("Free", 0, 0));
        arrayList.add(new AspectRatio("1:1", 1, 1));
        arrayList.add(new AspectRatio("3:4", 3, 4));
        arrayList.add(new AspectRatio("4:3", 4, 3));
        arrayList.add(new AspectRatio("2:3", 2, 3));
        arrayList.add(new AspectRatio("3:2", 3, 2));
        arrayList.add(new AspectRatio("9:16", 9, 16));
        arrayList.add(new AspectRatio("16:9", 16, 9));
        return arrayList;
    }

    /**
     * Writes the bitmap to DCIM/app name/stickerName plus a timestamp plus the extension on shared
     * storage, asks the media scanner to index it, and returns the absolute path. Returns null
     * when storage is not mounted or writing throws IOException.
     */
    public static String saveBitmapToGallery(Context activity, Bitmap bitmap, String stickerName) {
        FileOutputStream fileOutputStream;
        ApiModel apiModel = ImageDialogUtils.mainApiModel;
        // The preference file is readable only by this app.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyAppPreference", Context.MODE_PRIVATE);

        // Only the exact string ".jpg" keeps JPEG; any other stored value, such as ".webp",
        // selects PNG.
        String text2 = sharedPreferences.getString("photoFormat", ".jpg");
        String str = ".jpg";

        if (!text2.equals(".jpg")) {
            str = ".png";
        }
        File file = null;
        // The file is only given a path when external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The folder is named after the app_name string resource, so if that string is
            // translated, each language saves into a different folder.
            File file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + activity.getResources().getString(R.string.app_name));
            if (!file2.exists()) {
                try {
                    // mkdirs usually reports failure by returning false rather than throwing. A
                    // folder that cannot be made therefore surfaces as the FileOutputStream
                    // IOException below, which leads to the null return.
                    file2.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String absolutePath = file2.getAbsolutePath();
            // The stamp has 14 digits and resolves to the second. Two saves with the same
            // stickerName within one second share a file name, and the second save overwrites the
            // first.
            String format = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            file = new File(absolutePath + "/" + stickerName + format + str);
        }
        if (file == null) {
            return null;
        }
        try {
            fileOutputStream = new FileOutputStream(file);
            // Quality 100 is the top JPEG setting, while PNG is lossless and ignores the value. A
            // missing or unwritable folder makes FileOutputStream throw FileNotFoundException, an
            // IOException, which leads to the null return.
            bitmap.compress(str.equals(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e3) {
            e3.printStackTrace();
            return null;
        }
        // The scan broadcast is sent only after a successful write, so gallery apps can list the
        // new file without waiting for a later media scan.
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
