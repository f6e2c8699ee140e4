/*
 * Static helpers for closing a ClosableDialog and loading images with Glide, plus static fields
 * shared across screens. dismissDialogWithCheck closes a dialog only when it is showing and its
 * activity is still alive, then hands off to dismissDialog, which logs rather than throws if
 * closing fails. loadUrlInto and loadDrawableInto load into an ImageView with full disk caching
 * and no animation. The static fields hold API models, ad counters, store download lists and
 * editor state for the whole process.
 */
package com.bramerel.cut.erase.background.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.bramerel.cut.erase.background.Model.ApiModel;

import dialog.ClosableDialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.AbstractList;
import java.util.ArrayList;

public abstract class ImageDialogUtils {

    public static void dismissDialogWithCheck(ClosableDialog dialog) {

        Log.d("DIALOG", "Dismiss Dialog With Check");
        // A null or hidden dialog is ignored, so a second call after the dialog has closed does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            // The cast requires the dialog's context to be a ContextWrapper. getBaseContext
            // unwraps one level; if that is not an Activity, the activity check is skipped and the
            // dialog is closed.
            ContextWrapper contextWrapper = (ContextWrapper) (dialog).getContext();
            Context baseContext = contextWrapper.getBaseContext();
            if (baseContext instanceof Activity && (((Activity) baseContext).isFinishing() || ((Activity) baseContext).isDestroyed())) {
                return;// do nothing, Activity is not active
            }
            dismissDialog(dialog);
        }
    }

    /**
     * Does no null or state check: a null dialog throws NullPointerException inside the try, and
     * the Exception catch logs it.
     */
    public static void dismissDialog(ClosableDialog dialog) {

        try {
            dialog.closeDialog();
        } catch (IllegalArgumentException e) {
            Log.d("DIALOG", "Dismiss Dialog With IllegalArgumentException : " + e.getMessage());
        } catch (Exception e) {
            Log.d("DIALOG", "Dismiss Dialog With Exception : " + e.getMessage());
        }
    }

    /**
     * Both loaders apply the same option chain and differ only in the model type they load; a
     * file loaded into a view that wraps its content keeps its own size.
     */
    public static void loadUrlInto(Context context, String link, ImageView image) {
        RequestBuilder<Drawable> request = Glide.with(context).load(link)
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
        // Only the width is checked, so a view with a fixed width and wrap_content height is still
        // sized to the view. getLayoutParams returns null for a view without params, which would
        // throw here.
        if (image.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            request = request.override(Target.SIZE_ORIGINAL);
        }
        request.into(image);
    }

    /**
     * No override is applied, so the drawable is sized to the view whatever its layout width.
     */
    public static void loadDrawableInto(Context context, Drawable obj, ImageView image) {
        Glide.with(context).load(obj)
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(image);
    }


    /****************************maintained Global Variable**************************/

    public static ApiModel mainApiModel = null;

    public static ApiModel backupApiModel = null;

    public static int adCount = 0;

    public static int adRetryCount = 0;

    public static int adLoadCount = 0;

    public static int adShowCount = 0;

    /**
     * A raw ArrayList, so any element type can be stored; final fixes the reference, but the
     * contents can still change.
     */
    public static final ArrayList downloadList = new ArrayList<>();

    public static final String downloadDataKey = "StoreDownloadData";

    public static final String cancelDataKey = "StoreCancelData";

    /**
     * Declared as AbstractList, so only the list operations are available without a cast, even
     * though it holds an ArrayList.
     */
    public static AbstractList<String> cancelList = new ArrayList<>();

    public static ArrayList<String> pendingList = new ArrayList<>();

    public static final String editTabName = "Edit";

    public static final String stickerTabName = "Sticker";

    public static final String cropTabName = "CropImage";

    public static final String secondaryBannerKey = "secondary_banner";

    public static final String storeCategoryNameKey = "store_category_name";

    public static final String storeCategoryZipKey = "store_category_zip";

    /**
     * Editor state kept across editor screens: adjust levels, and the visibility of the adjust
     * tools when the text tool closes.
     */
    public static ArrayList adjustLevels = new ArrayList<>();

    public static int textToolVisibility = View.GONE;


}
