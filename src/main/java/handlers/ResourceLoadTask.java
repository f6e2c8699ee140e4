/*
 * The kind fixed at construction picks the job. doInBackground works only for kind 1, decoding
 * paths[0] downsampled and blurring it off the UI thread. onPostExecute runs on the UI thread and
 * either checks the network (kind 0) or shows the blurred bitmap. Kind 0 shares the static
 * EffectActivity.categories and waitingForInternet with ApiResultCallback.
 */
package handlers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.cutout.EffectActivity;

import effects.BlurUtils;

/**
 * Background work of the effect screen. Kind 0, at start: without a network the saved (favourite)
 * effects are listed at once, unless the failed server request listed them already, and the server
 * list is fetched again when the network returns.
 * Kind 1 decodes the picked gallery photo, blurs it and shows it as the background (mode 1).
 */
public final class ResourceLoadTask extends AsyncTask<String, Void, Bitmap> {
    private static final int MAX_SIDE = 1024;
    private static final float BLUR_RADIUS = 25.0f;

    public final EffectActivity activity;
    public final int kind;

    public ResourceLoadTask(EffectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    protected Bitmap doInBackground(String... paths) {
        // Kind 0 has no background work, and a call with no path has nothing to decode; both
        // return null.
        if (kind != 1 || paths.length == 0) {
            return null;
        }
        // The first decode reads only the image size, so the sample size is chosen before any
        // pixels are loaded.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths[0], bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles inSampleSize until both sides fit MAX_SIDE. Example: a 4000 x 3000 photo is
        // still too wide at 2 (2000), but fits at 4 (1000 x 750).
        while (bounds.outWidth / options.inSampleSize > MAX_SIDE || bounds.outHeight / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap photo = BitmapFactory.decodeFile(paths[0], options);
        // An unreadable file decodes to null and yields null, which onPostExecute ignores.
        return photo == null ? null : BlurUtils.blur(photo, BLUR_RADIUS);
    }

    @Override
    protected void onPostExecute(Bitmap blurred) {
        // A result that arrives after the activity started finishing is dropped, so no views of a
        // closing screen are touched.
        if (activity.isFinishing()) {
            return;
        }
        if (kind == 0) {
            // With a network this branch does nothing. Without one, the list is built only while
            // it is still empty.
            if (!ImageUtils.isNetworkConnected(activity)) {
                EffectActivity.waitingForInternet = true;
                if (EffectActivity.categories.isEmpty()) {
                    EffectActivity.buildCategories(activity);
                }
            }
        } else if (blurred != null) {
            activity.blurImageView.setImageBitmap(blurred);
            activity.applyMode(1, blurred);
        }
    }
}
