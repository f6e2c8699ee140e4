/*
 * Runs one of several unrelated deferred jobs, chosen by an integer id fixed at construction,
 * against a single target object that each branch casts to the type it expects. The jobs include
 * analytics background and trigger handling, bottom-sheet settling, showing the keyboard, setting
 * a thread-local flag, filter and preview refreshes, face detection on a still photo, clipboard
 * bitmap delivery, sizing and loading a banner ad, waking a thread waiting on a filter, and
 * deleting a GL texture. A target of the wrong type for its id fails with a ClassCastException at
 * the cast.
 */
package app.tasks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import actions.PendingAction;

import ads.AdRequest;
import ads.BannerSize;

import app.analytics.AnalyticsRuntime;
import app.analytics.BackgroundTransition;
import app.analytics.FeatureFlags;
import app.analytics.LifecycleService;
import app.analytics.ScheduledTask;
import app.analytics.TriggerTask;
import com.google.android.gms.common.internal.Preconditions;
import app.core.ServiceRef;
import app.cutout.callbacks.BannerAdListener;
import app.cutout.callbacks.CutPhotoRunnable;

import loader.BitmapTarget;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.measurement.ja_2;
import com.google.android.gms.internal.measurement.ma_2;
import bitmap.SampledBitmapDecoder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.StillCutPhotoActivity;
import com.bramerel.cut.erase.background.activity.clipboard.ClipboardActivity;
import com.bramerel.cut.erase.background.activity.clipboard.ClipboardBitmapCallback;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;
import com.bramerel.cut.erase.background.mediaSelection.MediaSelectionActivity;

import components.ComponentRegistry;

import androidx.customview.widget.ViewDragHelper;

import editing.FlipHandler;

import mlerrors.MlTaskException;

import face.FaceDetectorOptions;

import facedetect.FaceDetectionDelegate;
import facedetect.FaceDetectorProvider;

import filters.ListFilter;
import gl.FilterRenderer;
import filters.ImageFilter;

import handlers.FilterRefreshRequest;
import base.SplashGate;

import loaders.FaceDetectionFailureListener;

import imaging.GPUImage;

import sheets.SettleRunnable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import threads.FlagHolder;

import vision.ImageInput;

import workers.IndexedCallable;

import java.util.LinkedList;
import java.util.concurrent.Executor;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); an id with no case of its own, such as 6, reaches the default
     * branch, which treats the target as a texture renderer.
     */
    public final int taskId;
    /**
     * Shared by all branches; its runtime type must match the id, since each case casts it without
     * checking.
     */
    public final Object target;

    public DispatchRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Decodes the photo named by the launching intent at a sampled size and shows it. It then
     * builds a face detector and starts an asynchronous detection whose success and failure are
     * handled on the main thread.
     */
    private void detectFacesInPhoto() {
        StillCutPhotoActivity activity = ((CutPhotoRunnable) target).activity;
        // The path comes from the intent's "Path" extra, and decoding below uses it together with
        // the width and height pair from getImageSize().
        activity.imageUri = activity.getIntent().getStringExtra("Path");
        StillCutPhotoActivity photoActivity = ((CutPhotoRunnable) target).activity;
        Pair imageSize = photoActivity.getImageSize();
        String imageUri = photoActivity.imageUri;
        photoActivity.originalBitmap = SampledBitmapDecoder.decode((Integer) imageSize.first, (Integer) imageSize.second, imageUri);
        Log.i("imageSlicer", "resized image size width:" + photoActivity.originalBitmap.getWidth() + ",height: " + photoActivity.originalBitmap.getHeight());
        photoActivity.mainImageView.setImageBitmap(photoActivity.originalBitmap);
        Bitmap bitmap = photoActivity.originalBitmap;
        // The static maskBitmap field is assigned the same bitmap instance that is shown in the
        // image view.
        StillCutPhotoActivity.maskBitmap = bitmap;
        FaceDetectorOptions options = new FaceDetectorOptions(2, 2, 2);
        try {
            long startTime = SystemClock.elapsedRealtime();
            ImageInput image = new ImageInput(bitmap);
            ImageInput.logCreation(-1, 1, bitmap.getHeight(), bitmap.getWidth(), bitmap.getAllocationByteCount(), 0, startTime);
            photoActivity.inputImage = image;
            FaceDetectorProvider provider = (FaceDetectorProvider) ComponentRegistry.getInstance().get(FaceDetectorProvider.class);
            photoActivity.faceDetector = new FaceDetectorImpl((FaceDetectionDelegate) provider.detectors.get(options), provider.executors, options);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MobileVisionBase detector = photoActivity.faceDetector;
        ImageInput input = photoActivity.inputImage;
        Task task;
        // The closed check and the enqueue of the detection run together under the detector's
        // monitor.
        synchronized (detector) {
            Preconditions.checkNotNull(input, "InputImage can not be null");
            if (detector.closed.get()) {
                task = Tasks.forException(new MlTaskException("This detector is already closed!", 14));
            } else if (input.width >= 32 && input.height >= 32) {
                task = detector.task.callAfterLoad(detector.executor, new IndexedCallable(detector, 10, input), detector.cancellationTokenSource.getToken());
            } else {
                task = Tasks.forException(new MlTaskException("InputImage width and height should be at least 32!", 3));
            }
        }

        // Both listeners run on the main thread executor, so the success handler and the failure
        // listener can update the activity's views.
        SplashGate listener = new SplashGate(22, photoActivity);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, listener);
        task.addOnFailureListener(executor, new FaceDetectionFailureListener(photoActivity));
    }

    /**
     * notify() may only be called while holding the filter's monitor, so destroy and notify share
     * one synchronized block. It wakes a single thread waiting on the filter.
     */
    private void notifyWaiter() {
        synchronized (((GPUImage) this.target).filter) {
            ((GPUImage) this.target).filter.destroy();
            ((GPUImage) this.target).filter.notify();
        }
    }

    // Runs the deferred action selected by taskId.
    @Override
    public final void run() {
        // Each case returns right after its job, so no branch falls through into the next.
        switch (this.taskId) {
            case 0:
                ((PendingAction) this.target).execute();
                return;
            case 1:
                // Background transition: logs the event, marks the stored background state and the
                // service's backgrounded flag, stops engagement tracking, then records the
                // background time either as a verbose log entry or as an "_ab" event.
                BackgroundTransition transition = (BackgroundTransition) this.target;
                ServiceRef ref = transition.service;
                long timestampMillis = transition.timestampMillis;
                ((LifecycleService) ref.value).checkOnWorker();
                ((LifecycleService) ref.value).logger().debug.log("Application going to the background");
                ((LifecycleService) ref.value).settings().backgroundState.set(true);
                LifecycleService service = (LifecycleService) ref.value;
                service.checkOnWorker();
                service.backgrounded = true;
                // When engagement tracking is disabled this step is skipped; otherwise the timer
                // is cancelled and the elapsed time is recorded.
                if (!((LifecycleService) ref.value).config().isEngagementDisabled()) {
                    ((ScheduledTask) ((LifecycleService) ref.value).engagement.timer).cancel();
                    ((LifecycleService) ref.value).engagement.record(transition.elapsedMillis, false, false);
                }

                ((ma_2) ja_2.b.get()).getClass();
                // With the timestamp-logging flag on, the time is only written to the verbose log
                // and no "_ab" event is sent; with it off, the event is logged with source "auto"
                // and an empty bundle.
                if (((LifecycleService) ref.value).config().isEnabled(null, FeatureFlags.BACKGROUND_TIMESTAMP_LOGGING)) {
                    ((LifecycleService) ref.value).logger().verbose.logValue(Long.valueOf(timestampMillis), "Application backgrounded at: timestamp_millis");
                } else {
                    ((LifecycleService) ref.value).events().logEvent(timestampMillis, new Bundle(), "auto", "_ab");
                }

                return;
            case 2:
                // Trigger registration: an ineligible app only gets a warning, otherwise the
                // trigger work starts on a new thread instead of running on the caller's thread.
                AnalyticsRuntime runtime = (AnalyticsRuntime) this.target;
                AnalyticsRuntime.requireEnvironment(runtime.environment);
                if (!runtime.environment.isAppEligible()) {
                    AnalyticsRuntime.requireLogger(runtime.logger);
                    runtime.logger.warning.log("registerTrigger called but app not eligible");
                    return;
                }

                AnalyticsRuntime.requireTriggers(runtime.triggers);
                TriggerTask triggerTask = new TriggerTask(runtime.triggers, 3);
                (new Thread(triggerTask)).start();
                return;
            case 3:
                SettleRunnable settle = (SettleRunnable) this.target;
                // Cleared first, since this runnable is now running and no longer waiting in the
                // queue.
                settle.isPosted = false;
                ViewDragHelper dragHelper = settle.dragHelper;
                // While the helper reports more settling work, the runnable is scheduled again
                // toward the same target state. Once settling ends, the sheet takes the target
                // state only if it is still STATE_SETTLING, so a state set meanwhile by other code
                // is kept.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    settle.schedule(settle.targetState);
                } else {
                    BottomSheetBehavior sheet = (BottomSheetBehavior) settle.behavior;
                    if (sheet.getState() == BottomSheetBehavior.STATE_SETTLING) {
                        sheet.setState(settle.targetState);
                    }
                }
                return;
            case 4:
                // SHOW_IMPLICIT makes this an implicit request to show the keyboard for this view,
                // not a forced one.
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 5:
                // The ThreadLocal is set only for the thread running this runnable; other threads
                // keep their own values.
                FlagHolder holder = (FlagHolder) this.target;
                ((ThreadLocal) holder.flag).set(Boolean.TRUE);
                return;
            case 7:
                FlipHandler flipHandler = (FlipHandler) this.target;
                flipHandler.renderer.refresh();
                return;
            case 8:
                detectFacesInPhoto();
                return;

            case 9:
                // Delivers the cut bitmap through a new callback, passing the image path,
                // orientation and container as they are on the activity when this runs.
                ClipboardActivity clipboard = (ClipboardActivity) this.target;

                BitmapTarget callback = new ClipboardBitmapCallback(clipboard, 2);

                String filePath = clipboard.imagePath;
                boolean isLandscape = clipboard.isLandscape;
                FrameLayout frameContainer = clipboard.frameContainer;

                callback.deliver(clipboard.cutBitmap, filePath, isLandscape, frameContainer);

                return;
            case 10:
                // Rebuilds the filter from the current toolbar item list and installs it on the
                // editor's image processor before refreshPreview is called, so the preview refresh
                // happens with the new filter in place.
                FilterRefreshRequest controller = (FilterRefreshRequest) this.target;
                GPUImage gpuImage = ((EditorActivity) controller.host).imageProcessor;
                LinkedList items = ((EditorActivity) controller.host).toolbarController.getItems();
                gpuImage.setFilter(new ListFilter(items));
                ((EditorActivity) ((FilterRefreshRequest) this.target).host).refreshPreview();
                return;
            case 11:
                // Creates a new banner view each time, replacing whatever the container held, and
                // sizes it from the container width in density-independent units.
                MediaSelectionActivity mediaActivity = (MediaSelectionActivity) this.target;
                mediaActivity.adView = new AdView(mediaActivity);
                mediaActivity.adView.setAdUnitId(mediaActivity.getResources().getString(R.string.admob_media_selection_banner_placement));
                mediaActivity.adContainer.removeAllViews();
                mediaActivity.adContainer.addView(mediaActivity.adView);
                Display display = ((WindowManager) mediaActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                float density = metrics.density;
                float containerWidth = (float) mediaActivity.adContainer.getWidth();
                float widthPixels = containerWidth;
                // A zero container width falls back to the full display width in pixels.
                if (containerWidth == 0.0F) {
                    widthPixels = (float) metrics.widthPixels;
                }

                // Example: a 1080-pixel width at density 3.0 gives an adWidth of 360.
                int adWidth = (int) (widthPixels / density);
                BannerSize adSize = BannerSize.STANDARD;
                Resources resources = (mediaActivity.getApplicationContext() != null
                        ? mediaActivity.getApplicationContext()
                        : mediaActivity).getResources();
                // Screen height in dp, or -1 when resources, display metrics or configuration are
                // missing; -1 selects the UNAVAILABLE size below.
                int screenHeightDp;
                if (resources != null) {
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    if (displayMetrics != null && resources.getConfiguration() != null) {
                        screenHeightDp = Math.round((float) displayMetrics.heightPixels / displayMetrics.density);
                    } else {
                        screenHeightDp = -1;
                    }
                } else {
                    screenHeightDp = -1;
                }

                if (screenHeightDp == -1) {
                    adSize = BannerSize.UNAVAILABLE;
                } else {
                    // Banner height follows the width, capped at 15% of the screen height (at most 90, at least 50).
                    int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
                    // Tracing adWidth 360 on a 780 dp tall screen: maxHeight is min(90,
                    // round(117)) = 90, 360 falls to the last branch giving round(360 / 320 * 50)
                    // = round(56.25) = 56, and the size becomes 360 by max(min(56, 90), 50) = 56.
                    int bannerHeight;
                    if (adWidth > 655) {
                        bannerHeight = Math.round((float) adWidth / 728.0F * 90.0F);
                    } else if (adWidth > 632) {
                        bannerHeight = 81;
                    } else if (adWidth > 526) {
                        bannerHeight = Math.round((float) adWidth / 468.0F * 60.0F);
                    } else if (adWidth > 432) {
                        bannerHeight = 68;
                    } else {
                        bannerHeight = Math.round((float) adWidth / 320.0F * 50.0F);
                    }

                    // The floor of 50 wins over the 15% cap: on a 300 dp tall screen maxHeight is
                    // 45, yet the height becomes 50.
                    adSize = new BannerSize(adWidth, Math.max(Math.min(bannerHeight, maxHeight), 50));
                }

                adSize.adaptive = true;
                mediaActivity.adView.setAdSize(adSize);
                SplashGate requestBuilder = new SplashGate(10);
                AdRequest request = new AdRequest(requestBuilder);
                mediaActivity.adView.loadAd(request);
                mediaActivity.adView.setAdListener(new BannerAdListener(mediaActivity, 2));
                return;
            case 12:
                notifyWaiter();
                return;

            default:
                // Default branch: deletes the renderer's GL texture and sets its id to -1. The GL
                // call needs a current GL context on the calling thread.
                int[] textures = new int[1];
                FilterRenderer texture = (FilterRenderer) this.target;
                textures[0] = texture.textureId;
                GLES20.glDeleteTextures(1, textures, 0);
                texture.textureId = -1;
        }
    }
}
