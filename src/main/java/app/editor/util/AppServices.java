/*
 * Gathers many small framework callbacks and helpers into one class, with an int mode, fixed at
 * construction, that only selectModule reads (19 takes a remote-first path; any other value
 * compares both versions). The static helpers build cached default settings, forward lifecycle
 * events, delete emoji spans whole around a cursor, and turn open GMSG data into an intent that
 * launchIntent starts, reporting through optional callbacks. The instance methods handle sticker
 * touch-up by rebuilding the icon set and removing the handled sticker, log profile-installer
 * result codes, and create Glide request managers, database helpers and decoders. The only static
 * state is the lazily created instance.
 */
package app.editor.util;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.inputmethod.InputConnection;

import com.google.android.gms.internal.ads.AdFlags;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.GlideRequests;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;
import com.bramerel.cut.erase.background.stickerr.StickerView;

import actions.FlipAction;
import app.analytics.AngleUtils;
import app.background.task.AppContainer;
import bitmap.BitmapCallback;
import codec.CodecFactory;
import androidx.core.content.ContextCompat;
import compat.ResourceLock;
import config.ConfigProvider;
import app.core.MultiHandler;
import database.DatabaseConfig;
import database.DatabaseHelper;
import database.OpenHelperFactory;
import errors.ExceptionHandler;
import config.Features;
import ads.FeatureFlags;
import gmsg.ActionCallback;
import gmsg.OpenGmsgData;
import gmsg.ResultCallback;
import stickerevents.StickerEventListener;
import loading.LoaderTarget;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import mode.EditorMode;
import modules.ModuleLoader;
import modules.VersionProvider;
import network.ResponseBodyDecoder;
import engine.RetryPolicy;
import overlay.IntentUtils;
import overlay.Logger;
import compat.BackoffPolicy;
import requests.RequestManager;
import settings.CacheSettings;
import settings.ConfigFactory;
import startup.StartupCallback;
import app.sticker.DrawableSticker;
import app.sticker.OutlineSticker;
import app.sticker.Sticker;
import app.sticker.StickerListener;
import app.sticker.TextSticker;
import icon.IconCallback;
import storage.TransportWorker;
import app.sticker.support.StickerCallbacks;
import app.tasks.ConfigHolder;
import app.tasks.DefaultValueHolder;
import app.tasks.PlatformProvider;
import selection.CompareResult;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class AppServices implements StartupCallback, OpenHelperFactory, RequestManagerFactory, ConfigProvider, CodecFactory, RequestManager, LoaderTarget, ExceptionHandler, ModuleLoader, PlatformProvider, ConfigFactory, IconCallback {
    /**
     * Assigned in this class only by ensureInstance, which creates it with mode 0.
     */
    public static AppServices instance;
    /**
     * Read only by selectModule: 19 picks the remote-first branch, and every other value,
     * including 0, 22 and 27, takes the comparing branch.
     */
    public int mode;

    public AppServices(int mode) {
        this.mode = mode;
    }

    public AppServices() {
        // Mode 22 is not 19, so instances built this way compare local and remote versions in
        // selectModule.
        this(22);
        this.mode = 22;
    }

    // Settings used until fresh ones are fetched; they expire after one hour
    public static CacheSettings defaultSettings(Features features) {
        BackoffPolicy backoffPolicy = new BackoffPolicy(8, 4, 4, 0);
        RetryPolicy retryPolicy = new RetryPolicy(true, false, false);
        // Throws NullPointerException on null features before any settings are built; features is
        // not otherwise used.
        features.getClass();
        // 3600000 ms is one hour, measured from the moment of this call.
        long expiresAt = System.currentTimeMillis() + 3600000;
        return new CacheSettings(expiresAt, backoffPolicy, retryPolicy, 10.0, 1.2, 60);
    }

    /**
     * Does nothing unless the activity is a LifecycleOwner whose lifecycle is a LifecycleRegistry;
     * any other activity silently receives no event.
     */
    public static void dispatchLifecycleEvent(Activity activity, Lifecycle.Event event) {
        AngleUtils.checkNotNullParameter(activity, "activity");
        AngleUtils.checkNotNullParameter(event, "event");
        if (activity instanceof LifecycleOwner) {
            Object lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    // Widens a deletion around a collapsed cursor so that emoji spans are removed whole
    public static boolean deleteSurroundingEmoji(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        boolean deleted = false;
        // Null arguments or a negative length skip all work and return false.
        if (editable != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed cursor is handled; a real selection, or text with no selection
            // (-1), returns false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                // In this mode the lengths count code points, so a surrogate pair counts as one
                // and is never split.
                if (inCodePoints) {
                    int remainingBefore = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    // Walks backward from the cursor, one code point per step. Example: text a,
                    // high, low with cursor 3 and beforeLength 1: index 2 is a low surrogate, so
                    // it waits; index 1 is its high half, so the count drops to 0 and the start is
                    // 1, covering the whole pair.
                    findStart: {
                        if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                            invalidStart: while (true) {
                                boolean pendingLowSurrogate = false;
                                while (true) {
                                    if (remainingBefore == 0) {
                                        break findStart;
                                    }
                                    // Running past the text start clamps to 0, unless a low
                                    // surrogate is still waiting for its high half, which makes
                                    // the range invalid.
                                    if (--selectionStart < 0) {
                                        if (pendingLowSurrogate) {
                                            break invalidStart;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    if (pendingLowSurrogate) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break invalidStart;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    // Walking backward, a high surrogate met with no low surrogate
                                    // waiting is unpaired, which makes the range invalid.
                                    if (Character.isHighSurrogate(charAt)) {
                                        break invalidStart;
                                    }
                                    pendingLowSurrogate = true;
                                }
                            }
                        }
                        // Reached only when the walk met a broken surrogate or its start check
                        // failed; -1 marks the start as invalid.
                        selectionStart = -1;
                    }
                    // Mirrors the backward walk forward from the cursor; end starts at the text
                    // length, so running out of text leaves the range ending there.
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable.length();
                    findEnd: {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidEnd: while (true) {
                                boolean pendingHighSurrogate = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    // Reaching the text end is fine unless a high surrogate still
                                    // needs its low half.
                                    if (selectionEnd >= end) {
                                        if (pendingHighSurrogate) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char charAt = editable.charAt(selectionEnd);
                                    if (pendingHighSurrogate) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(charAt)) {
                                        break invalidEnd;
                                    }
                                    // A high surrogate is stepped over and counted only once its
                                    // low half follows.
                                    selectionEnd++;
                                    pendingHighSurrogate = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    // A broken surrogate on either side aborts with false and deletes nothing.
                    if (selectionStart == -1 || end == -1) {
                        return deleted;
                    }
                } else {
                    // UTF-16 units here, clamped to the text. Example: cursor 2, before 5, after
                    // 1, length 10 gives the range 0 to 3.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Only text overlapping an EmojiSpan is deleted here; with no span the method
                // returns false and deletes nothing.
                androidx.emoji2.text.EmojiSpan[] spans = editable.getSpans(selectionStart, end, androidx.emoji2.text.EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (androidx.emoji2.text.EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // The range grows to cover each span fully. Example: range 4 to 5 with a
                        // span from 3 to 7 deletes 3 to 7, so no emoji is left half removed.
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    int max = Math.max(selectionStart, 0);
                    int min = Math.min(end, editable.length());
                    // The deletion is wrapped in a batch edit on the input connection.
                    inputConnection.beginBatchEdit();
                    editable.delete(max, min);
                    inputConnection.endBatchEdit();
                    // True tells the caller the deletion was already done here.
                    deleted = true;
                }
            }
        }
        return deleted;
    }

    public static void registerLifecycleTracking(Activity activity) {
        AngleUtils.checkNotNullParameter(activity, "activity");
        // Lets lifecycle events of a plain Activity be reported through the AndroidX
        // ReportFragment.
        ReportFragment.injectIfNeededIn(activity);
    }

    /**
     * With resolveData the intent's data URI goes to IntentUtils.resolveUri and its code reaches
     * onResultCode; otherwise the intent is started directly and onLaunchResult gets true or
     * false.
     */
    public static final boolean launchIntent(Context context, Intent intent, ActionCallback actionCallback, ResultCallback resultCallback, boolean resolveData) {
        boolean launched = false;
        if (resolveData) {
            Uri data = intent.getData();
            int resultCode;
            try {
                // Throws NullPointerException if AppContainer.current or its intentUtils is null,
                // before anything is resolved.
                AppContainer.current.intentUtils.getClass();
                resultCode = IntentUtils.resolveUri(context, data);
                // Called whenever resolveUri returns without throwing, whatever code it returns.
                if (actionCallback != null) {
                    actionCallback.onLaunched();
                }
            } catch (ActivityNotFoundException e) {
                Logger.error(e.getMessage());
                // A missing activity is reported to the result callback as code 6.
                resultCode = 6;
            }
            if (resultCallback != null) {
                resultCallback.onResultCode(resultCode);
            }
            // Only code 5 counts as a launch; every other code, including 6, returns false.
            return resultCode == 5 ? true : launched;
        }
        try {
            Logger.info("Launching an intent: " + intent.toURI());
            IntentUtils intentUtils = AppContainer.current.intentUtils;
            IntentUtils.startActivity(context, intent);
            if (actionCallback != null) {
                // onLaunched runs before onLaunchResult(true), and both only after startActivity
                // returns.
                actionCallback.onLaunched();
            }
            if (resultCallback != null) {
                resultCallback.onLaunchResult(true);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.error(e.getMessage());
            if (resultCallback != null) {
                resultCallback.onLaunchResult(false);
            }
            return false;
        }
    }

    public static synchronized void ensureInstance() {
        if (instance == null) {
            // Mode 0 makes selectModule compare local and remote versions.
            instance = new AppServices(0);
        }
    }

    // Builds a VIEW intent from the open GMSG data unless it already carries one, then launches it
    public static final boolean openGmsgIntent(Context context, OpenGmsgData openGmsgData, ActionCallback actionCallback, ResultCallback resultCallback) {
        // Null data logs and returns false without calling either callback.
        if (openGmsgData == null) {
            Logger.error("No intent data for launcher overlay.");
            return false;
        }
        AdFlags.load(context);
        boolean resolveData = openGmsgData.resolveData;
        Intent intent = openGmsgData.intent;
        // A ready-made intent skips all field parsing below and keeps the data's resolveData
        // choice.
        if (intent != null) {
            return launchIntent(context, intent, actionCallback, resultCallback, resolveData);
        }
        Intent viewIntent = new Intent();
        // The URL is read from activityClass; an empty one aborts with false before any launch.
        String url = openGmsgData.activityClass;
        if (TextUtils.isEmpty(url)) {
            Logger.error("Open GMSG did not contain a URL.");
            return false;
        }
        String mimeType = openGmsgData.activityInfo;
        // A non-empty activityInfo is set as the data type together with the URI; otherwise only
        // the URI is set.
        if (!TextUtils.isEmpty(mimeType)) {
            viewIntent.setDataAndType(Uri.parse(url), mimeType);
        } else {
            viewIntent.setData(Uri.parse(url));
        }
        viewIntent.setAction("android.intent.action.VIEW");
        String packageName = openGmsgData.callHelper;
        // A non-empty callHelper limits the intent to that package.
        if (!TextUtils.isEmpty(packageName)) {
            viewIntent.setPackage(packageName);
        }
        String componentName = openGmsgData.packageListener;
        if (!TextUtils.isEmpty(componentName)) {
            // Splits on the first slash only, so a.b/a.b.Main gives package a.b and class
            // a.b.Main, and further slashes stay in the class part; text with no slash logs and
            // returns false.
            String[] parts = componentName.split("/", 2);
            if (parts.length < 2) {
                Logger.error("Could not parse component name from open GMSG: ".concat(componentName));
                return false;
            }
            viewIntent.setClassName(parts[0], parts[1]);
        }
        String flags = openGmsgData.FILE_DIRNAME;
        // FILE_DIRNAME holds decimal flags; unparsable text is logged and 0 is added, which leaves
        // the flags unchanged.
        if (!TextUtils.isEmpty(flags)) {
            int flagValue = 0;
            try {
                flagValue = Integer.parseInt(flags);
            } catch (NumberFormatException e) {
                Logger.error("Could not parse intent flags.");
            }
            viewIntent.addFlags(flagValue);
        }
        // The opt-out flag is checked first, so the custom tab call runs only when opt-out is off;
        // in both cases the intent then still goes to launchIntent below.
        if (((Boolean) FeatureFlags.instance.flags.get(AdFlags.OPEN_GMSG_USER_OPT_OUT)).booleanValue()) {
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            viewIntent.putExtra("android.support.customtabs.extra.user_opt_out", true);
        } else if (((Boolean) FeatureFlags.instance.flags.get(AdFlags.OPEN_GMSG_CUSTOM_TAB)).booleanValue()) {
            IntentUtils intentUtils = AppContainer.current.intentUtils;
            IntentUtils.startCustomTab(context, viewIntent);
        }
        return launchIntent(context, viewIntent, actionCallback, resultCallback, resolveData);
    }

    @Override
    public final CacheSettings parseSettings(Features features, JSONObject json) {
        // The JSON is ignored; each call returns the defaults with a fresh one-hour expiry.
        return defaultSettings(features);
    }

    @Override
    public final Object provide() {
        DefaultValueHolder defaultValue = ConfigHolder.defaultValue;
        // Throws if ConfigHolder.defaultValue has not been set, so it must be assigned before
        // provide is called.
        Preconditions.checkNotNull(defaultValue);
        return defaultValue;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, BitmapCallback bitmapCallback) {
    }

    @Override
    public final void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public final DatabaseHelper createHelper(DatabaseConfig databaseConfig) {
        // Copies the config's context, name, factory and logging flag into a new TransportWorker
        // on each call, without checking them.
        return new TransportWorker(databaseConfig.context, databaseConfig.name, databaseConfig.factory, databaseConfig.loggingEnabled);
    }

    @Override
    public final Object get() {
        // Returns the same constant string on every call.
        return "com.google.android.datatransport.events";
    }

    @Override
    public final void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
        Context context = stickerView.getContext();
        Object lock = ResourceLock.LOCK;
        Drawable cancelDrawable = ContextCompat.getDrawable(context, R.drawable.icon_b_cancel);
        DrawableSticker removeIcon = new DrawableSticker(cancelDrawable, 0, "REMOVE");
        // A separate AppServices with mode 27 serves as the touch listener for the remove icon.
        removeIcon.touchListener = new AppServices(27);
        Drawable zoomDrawable = ContextCompat.getDrawable(stickerView.getContext(), R.drawable.icon_b_zoom);
        DrawableSticker zoomIcon = new DrawableSticker(zoomDrawable, 3, "ZOOM");
        zoomIcon.touchListener = new StickerCallbacks(28);
        Drawable flipDrawable = ContextCompat.getDrawable(stickerView.getContext(), R.drawable.icon_b_flip);
        DrawableSticker flipIcon = new DrawableSticker(flipDrawable, 2, "FLIP");
        flipIcon.touchListener = new FlipAction(null);
        Drawable copyDrawable = ContextCompat.getDrawable(stickerView.getContext(), R.drawable.icon_b_copy);
        DrawableSticker copyIcon = new DrawableSticker(copyDrawable, 1, "FLIP");
        copyIcon.touchListener = new MultiHandler(27);
        // The count still includes the sticker being removed below, so with a single sticker the
        // remove icon is left out of the set.
        if (stickerView.getStickerCount() == 1) {
            stickerView.setIcons(Arrays.asList(new DrawableSticker[]{flipIcon, zoomIcon, copyIcon}));
        } else {
            stickerView.setIcons(Arrays.asList(new DrawableSticker[]{removeIcon, flipIcon, zoomIcon, copyIcon}));
        }
        // Removes the handled sticker and closes the editor panel that belongs to its kind
        Sticker currentSticker = stickerView.handlingSticker;
        ArrayList stickers = stickerView.stickers;
        // A null or foreign handlingSticker is not in the list, so only the debug line is logged.
        if (stickers.contains(currentSticker)) {
            stickers.remove(currentSticker);
            StickerListener stickerListener = stickerView.onStickerOperationListener;
            if (stickerListener != null) {
                // The listener must be a StickerEventListener whose host is an
                // EditorActivity; otherwise the casts throw ClassCastException.
                StickerEventListener operationListener = (StickerEventListener) stickerListener;
                // An OutlineSticker resets the sticker tool only while STICKER is active, and a
                // TextSticker calls resetFrameTool only while TEXT is active; any other sticker
                // type only leaves the list.
                boolean isImageSticker = currentSticker instanceof OutlineSticker;
                Object host = operationListener.host;
                if (isImageSticker) {
                    EditorActivity activity = (EditorActivity) host;
                    if (activity.currentTool == EditorMode.STICKER) {
                        activity.resetStickerTool();
                    }
                } else if (currentSticker instanceof TextSticker) {
                    EditorActivity activity = (EditorActivity) host;
                    if (activity.currentTool == EditorMode.TEXT) {
                        activity.resetFrameTool();
                    }
                }
            }
            // The handled sticker is cleared only if it is still the removed one, then invalidate
            // redraws the view without it.
            if (stickerView.handlingSticker == currentSticker) {
                stickerView.handlingSticker = null;
            }
            stickerView.invalidate();
        } else {
            Log.d("StickerView", "remove: the sticker is not in this StickerView");
        }
    }

    public final void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    public final void onProfileEvent() {
    }

    @Override
    public final void handle(Throwable throwable) {
        // Wraps any throwable in a RuntimeException and rethrows it, so the failure reaches the
        // caller instead of being swallowed.
        throw new RuntimeException("Request threw uncaught throwable", throwable);
    }

    public final Object createDecoder() {
        // Each call creates a new decoder.
        return new ResponseBodyDecoder();
    }

    /**
     * Maps installer result codes to their names for logging; 9 and any other unlisted code log an
     * empty message.
     */
    @Override
    public final void handleMessage(int code, Object data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        // Codes 6 to 8 log as errors with data cast to Throwable, so data must then be a Throwable
        // or null, or the cast throws ClassCastException.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", message);
        }
    }

    @Override
    public final com.bumptech.glide.RequestManager build(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        // Each call builds the app's GlideRequests type, so callers get that type wherever Glide
        // asks this factory.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }

    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public final CompareResult selectModule(Context context, String moduleId, VersionProvider versionProvider) {
        switch (this.mode) {
            case 19: {
                // Prefers the remote version and falls back to the local one
                CompareResult compareResult = new CompareResult();
                // The local version is read only when the remote one is 0; selection 1 means
                // remote and -1 means local.
                int remoteVersion = versionProvider.getRemoteVersion(context, moduleId, true);
                compareResult.remoteVersion = remoteVersion;
                if (remoteVersion != 0) {
                    compareResult.selection = 1;
                } else {
                    int localVersion = versionProvider.getLocalVersion(context, moduleId);
                    compareResult.localVersion = localVersion;
                    if (localVersion != 0) {
                        compareResult.selection = -1;
                    }
                }
                return compareResult;
            }
            default: {
                CompareResult compareResult = new CompareResult();
                compareResult.localVersion = versionProvider.getLocalVersion(context, moduleId);
                // Both versions are always read. Example: local 3 and remote 3 gives 1, since ties
                // go to remote; local 5 and remote 2 gives -1; both 0 gives 0.
                int remoteVersion = versionProvider.getRemoteVersion(context, moduleId, true);
                compareResult.remoteVersion = remoteVersion;
                int localVersion = compareResult.localVersion;
                if (localVersion == 0 && remoteVersion == 0) {
                    compareResult.selection = 0;
                } else {
                    compareResult.selection = remoteVersion >= localVersion ? 1 : -1;
                }
                return compareResult;
            }
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    public void onAdVisibilityChanged(boolean visible) {
    }
}
