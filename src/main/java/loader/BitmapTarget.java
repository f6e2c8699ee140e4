/*
 * Subclasses receive the result; callers call deliver with either a ready bitmap or a file path.
 * Both routes measure the room on the calling thread, decode (on a worker thread for paths), scale
 * with fit, and post the result to the main looper. onBitmapLoaded therefore always runs on the UI
 * thread, even when the call came from there.
 */
package loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a bitmap from a file (off the UI thread) or takes a given one, scales it to fit inside a
 * container, and hands it to {@link #onBitmapLoaded} on the UI thread.
 */
public abstract class BitmapTarget {

    /**
     * The handler is bound to the main looper when the object is built, so an instance made on any
     * thread still posts back to the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Receives the fitted bitmap, or null when the file could not be decoded. */
    public abstract void onBitmapLoaded(Bitmap bitmap);

    /** Uses {@code bitmap} when it is set, otherwise loads the file at {@code path}. */
    public void deliver(Bitmap bitmap, String path, boolean isLandscape, FrameLayout container) {
        // A non-null bitmap takes precedence, and path is then ignored.
        if (bitmap != null) {
            processBitmap(container.getContext(), bitmap, isLandscape, container);
        } else {
            processPath(container.getContext(), path, isLandscape, container);
        }
    }

    /**
     * Decodes the image at {@code path} on a worker thread and fits it to the container. The screen
     * orientation, {@code isLandscape}, needs no handling of its own: the fit keeps the image inside
     * both the container's width and its height.
     */
    public void processPath(Context context, String path, boolean isLandscape, FrameLayout container) {
        // The room is measured before the worker starts, so view sizes are read on the calling
        // thread, not the worker.
        int[] bounds = containerSize(context, container);
        // Each call starts a new thread, so the results of overlapping calls arrive in the order
        // their decodes finish.
        new Thread(() -> {
            Bitmap decoded = decode(path, bounds[0], bounds[1]);
            Bitmap fitted = decoded == null ? null : fit(decoded, bounds[0], bounds[1]);
            // fitted is null when decoding failed, and onBitmapLoaded receives that null.
            mainHandler.post(() -> onBitmapLoaded(fitted));
        }, "BitmapTarget").start();
    }

    /** Fits {@code bitmap} to the container and hands it on. */
    public void processBitmap(Context context, Bitmap bitmap, boolean isLandscape, FrameLayout container) {
        int[] bounds = containerSize(context, container);
        // Fitting runs on the calling thread, but the result is still posted, so the callback
        // always arrives after deliver has returned.
        Bitmap fitted = bitmap == null ? null : fit(bitmap, bounds[0], bounds[1]);
        mainHandler.post(() -> onBitmapLoaded(fitted));
    }

    /**
     * The room the container has: its parent's size (the container itself is resized to the last
     * image it showed), or the display's while nothing has been laid out.
     */
    private static int[] containerSize(Context context, FrameLayout container) {
        // Uses the parent's size when the parent is a View, and the container's own size
        // otherwise.
        View room = container.getParent() instanceof View ? (View) container.getParent() : container;
        int width = room.getWidth();
        int height = room.getHeight();
        // Before layout both sizes are 0, so the full display size is used instead. Example: 1080
        // x 1920 on such a screen.
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        return new int[]{width, height};
    }

    private static Bitmap decode(String path, int maxWidth, int maxHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds pass fills only outWidth and outHeight; no pixels are loaded.
        decodeStream(path, options);
        int sample = 1;
        // Doubles the sample only while a further halving still leaves both sides at least the
        // target. Example: a 4000 x 3000 file for 1000 x 700 goes to 2 (2000 x 1500), then 4 (1000
        // x 750), and stops, since 8 would give 500. The decoded size therefore never drops below
        // the target, and fit then scales it down: 933 x 700.
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return upright(decodeStream(path, options), path);
    }

    /** Turns a camera photo by the rotation its EXIF data asks for, as the crop screen's loader does. */
    private static Bitmap upright(Bitmap bitmap, String path) {
        int degrees = 0;
        try {
            // Flipped or transposed orientations fall to default and keep 0 degrees.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            // No readable EXIF data: the picture is shown as stored.
        }
        // A failed decode passes through as null, and unrotated pictures are returned as they are.
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A rotation of 90 or 270 degrees swaps width and height. filter true smooths the turned
        // pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static Bitmap decodeStream(String path, BitmapFactory.Options options) {
        // Each pass opens the file afresh; try-with-resources closes the stream even when decoding
        // throws.
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // A missing or unreadable file yields null here, and the same null reaches
            // onBitmapLoaded.
            return null;
        }
    }

    /** Scales so the whole image fits inside maxWidth x maxHeight, keeping its aspect ratio. */
    public static Bitmap fit(Bitmap bitmap, int maxWidth, int maxHeight) {
        // The smaller ratio wins, so both sides fit. Example: 2000 x 1000 into 1080 x 1920 gives
        // min(0.54, 1.92) = 0.54, so 1080 x 540. Small images are scaled up the same way: 500 x
        // 500 becomes 1080 x 1080.
        float scale = Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight());
        // Rounding could give 0 for a very thin image; at least 1 pixel is kept.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        // When the size already matches, the same instance is returned and no new bitmap is made.
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
