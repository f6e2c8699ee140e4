/*
 * One class that implements many callback interfaces. The int type field chooses the behaviour of
 * the methods whose result depends on it. encode writes a raw ByteBuffer for type 11 and GIF
 * source data otherwise. selectModule uses a local-first rule for type 19 and a version comparison
 * otherwise. Other members parse settings JSON into CacheSettings, duplicate the current sticker
 * on touch-up, point a MediaMetadataRetriever at an asset region, and keep a lazily created shared
 * INSTANCE. Several callbacks are empty.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Path;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.bramerel.cut.erase.background.stickerr.StickerView;

import com.bumptech.glide.util.ByteBufferUtil;
import compat.BackoffPolicy;
import config.Features;
import com.bumptech.glide.load.engine.Resource;
import engine.RetryPolicy;
import errors.ExceptionHandler;
import events.EventLogger;
import gif.AnimatedDrawable;
import gifdecoder.FrameDecoder;
import loader.LoaderDefaults;
import modules.ModuleLoader;
import modules.VersionProvider;
import platform.AppInstance;
import provider.ValueSupplier;
import request.RequestContext;
import resource.DataEncoder;
import resource.EncodeOptions;
import resource.ResultEncoder;
import selection.CompareResult;
import sessions.SessionGenerator;
import settings.CacheSettings;
import settings.ConfigFactory;
import app.analytics.AngleUtils;
import icon.IconCallback;
import app.sticker.Sticker;
import app.sticker.OutlineSticker;
import media.RetrieverInitializer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiHandler
        implements ResultEncoder, RetrieverInitializer,
        DataEncoder, RequestContext,
        ValueSupplier, ExceptionHandler,
        ModuleLoader,
        EventLogger,
        ConfigFactory,
        IconCallback {

    /**
     * The constructors set 8 by default, 12 from the Object constructor, and 0 for INSTANCE. Only
     * 11 and 19 get their own branch in this class.
     */
    public int type;

    public static MultiHandler INSTANCE;

    public MultiHandler() {
        this.type = 8;
    }

    public static SessionGenerator getSessionGenerator() {
        // The component is fetched from the app instance's registry and passed through
        // requireValue before the cast.
        Object component = AppInstance.getInstance().get(SessionGenerator.class);
        AngleUtils.requireValue(component, "Firebase.app[SessionGenerator::class.java]");
        return (SessionGenerator) component;
    }

    @Override
    public CacheSettings parseSettings(Features features, JSONObject json) throws JSONException {
        json.optInt("settings_version", 0);
        // The defaults apply when a key is absent: cache 3600 seconds, upload rate 10 per minute,
        // backoff base 1.2, and a step of 60 seconds.
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", (double) 10.0F);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2);
        int backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        int maxEvents;
        BackoffPolicy sessionPolicy;
        if (json.has("session")) {
            // Without a "session" object, the lookup runs on an empty JSONObject, so the maximum
            // event count falls back to 8.
            maxEvents = json.getJSONObject("session").optInt("max_custom_exception_events", 8);
            sessionPolicy = new BackoffPolicy(maxEvents, 4, 4, 0);
        } else {
            maxEvents = (new JSONObject()).optInt("max_custom_exception_events", 8);
            sessionPolicy = new BackoffPolicy(maxEvents, 4, 4, 0);
        }

        // getJSONObject throws JSONException if "features" is missing, so unlike the other keys it
        // is required.
        JSONObject featuresJson = json.getJSONObject("features");
        boolean collectReports = featuresJson.optBoolean("collect_reports", true);
        boolean collectAnrs = featuresJson.optBoolean("collect_anrs", false);
        boolean collectBuildIds = featuresJson.optBoolean("collect_build_ids", false);
        RetryPolicy featurePolicy = new RetryPolicy(collectReports, collectAnrs, collectBuildIds);
        long expiresAt;
        // "expires_at" is used as given. Otherwise the expiry is now plus the cache duration in
        // ms. The long cast comes before the multiply so large durations do not overflow int: 3600
        // gives now + 3,600,000.
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            // features must be non-null on this branch only, because getClass throws
            // NullPointerException on null.
            features.getClass();
            expiresAt = (long) cacheDuration * 1000L + System.currentTimeMillis();
        }

        return new CacheSettings(expiresAt, sessionPolicy, featurePolicy, uploadRate, backoffBase, backoffStepSeconds);
    }


    @Override
    public void onDataReady(Object data) {
    }

    @Override
    public Object get() {
        return LoaderDefaults.instance;
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        Log.d("DuplicateStickerEvent", "count : " + stickerView.getStickerCount());
        // Only a sticker drawn from a Drawable can be copied; text and blur shapes have none.
        if (stickerView.getCurrentSticker().getDrawable() == null) {
            return;
        }


        // Each coordinate is the sticker's matrix scale times its size, so scale 2 and width 100
        // give an x of 200. The event is moved to that point.
        float lastX = stickerView.getCurrentSticker().getScale(stickerView.getCurrentSticker().matrix) * stickerView.getCurrentSticker().getWidth();
        float lastY = stickerView.getCurrentSticker().getScale(stickerView.getCurrentSticker().matrix) * stickerView.getCurrentSticker().getHeight();
        event.setLocation(lastX, lastY);

        OutlineSticker copy;
        // The copy shares the current sticker's drawable and starts with its own matrix.
        copy = new OutlineSticker(stickerView.getCurrentSticker().getDrawable(), stickerView.getContext());

        // the current sticker's matrix values are read into its own value buffer before each use
        Sticker source = stickerView.getCurrentSticker();
        stickerView.getCurrentSticker().matrix.getValues(source.matrixValues);
        // Index 2 of Android's 3x3 matrix array is the x translation and index 5 the y
        // translation. The copy is moved to the sticker's position.
        float translateX = source.matrixValues[2];
        source = stickerView.getCurrentSticker();
        stickerView.getCurrentSticker().matrix.getValues(source.matrixValues);
        copy.matrix.postTranslate(translateX, source.matrixValues[5]);

        source = stickerView.getCurrentSticker();
        stickerView.getCurrentSticker().matrix.getValues(source.matrixValues);
        // Index 0 is the x scale and index 4 the y scale.
        float scaleX = source.matrixValues[0];
        source = stickerView.getCurrentSticker();
        stickerView.getCurrentSticker().matrix.getValues(source.matrixValues);
        // The translate is applied before the scale, so the scale is taken about the translated
        // origin to keep the copy's offset the same as the sticker's.
        copy.matrix.postScale(scaleX, source.matrixValues[4], translateX, source.matrixValues[5]);

        // The copy becomes the handled sticker and is added to the list, and invalidate requests a
        // redraw so it appears.
        stickerView.handlingSticker = copy;
        stickerView.stickers.add(copy);
        stickerView.invalidate();
        Log.d("DuplicateStickerEvent", "current : " + stickerView.getStickers());
    }

    @Override
    public void initialize(MediaMetadataRetriever retriever, Object source) {
        AssetFileDescriptor path = (AssetFileDescriptor) source;
        // The offset and length limit the retriever to the asset's own byte range within the file
        // descriptor.
        retriever.setDataSource(path.getFileDescriptor(), path.getStartOffset(), path.getLength());
    }

    @Override
    public int getEncodeType(EncodeOptions options) {
        return 1;
    }

    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        // For type 11, data must be a ByteBuffer. Any other type expects a Resource wrapping an
        // AnimatedDrawable, and a different object fails with ClassCastException. A write
        // IOException is logged when that level is enabled and returns false.
        switch (type) {
            case 11 -> {
                final var buffer = (ByteBuffer) data;
                try {
                    ByteBufferUtil.toFile(buffer, file);
                } catch (IOException e) {
                    if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", e);
                    }
                    return false;
                }
                return true;
            }
            default -> {
                final var drawable = (AnimatedDrawable) ((Resource) data).get();
                try {
                    // asReadOnlyBuffer gives a separate position and limit, so writing the file
                    // does not move the position of the decoder's shared rawData buffer.
                    ByteBufferUtil.toFile(((FrameDecoder) drawable.state.frameLoader.decoder).rawData.asReadOnlyBuffer(), file);
                } catch (IOException e) {
                    if (Log.isLoggable("GifEncoder", Log.WARN)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
                    }
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public void handle(Throwable throwable) {
    }

    @Override
    public void logCrashlyticsEvent(Bundle event) {
        // With no analytics sink, the event is dropped, and a debug message is logged only when
        // that level is enabled.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                    "FirebaseCrashlytics",
                    "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public CompareResult selectModule(Context context, String moduleId, VersionProvider versions) {
        switch (type) {
            // With a nonzero local version the result is -1 and the remote version is never
            // queried. Otherwise a nonzero remote version gives 1. If both are zero, selection is
            // not set here.
            case 19 -> {
                CompareResult result = new CompareResult();
                if ((result.localVersion = versions.getLocalVersion(context, moduleId)) != 0) {
                    result.selection = -1;
                } else if ((result.remoteVersion = versions.getRemoteVersion(context, moduleId, true)) != 0) {
                    result.selection = 1;
                }

                return result;
            }
            default -> {
                int remoteModuleVersion;
                CompareResult result = new CompareResult();
                // The remote lookup is passed false when a local version exists and true when it
                // does not.
                result.localVersion = versions.getLocalVersion(context, moduleId);
                if (result.localVersion != 0) {
                    remoteModuleVersion = versions.getRemoteVersion(context, moduleId, false);
                    result.remoteVersion = remoteModuleVersion;
                } else {
                    remoteModuleVersion = versions.getRemoteVersion(context, moduleId, true);
                    result.remoteVersion = remoteModuleVersion;
                }

                int localModuleVersion = result.localVersion;
                boolean preferLocal = true;
                int comparisonResult;
                // When both versions are zero the result is 0. Otherwise the remote wins on ties
                // or when newer, and the local wins only when strictly newer. Local 5 and remote 5
                // give 1. Local 7 and remote 5 give -1. Local 0 and remote 3 compare 3 against 0
                // and give 1.
                if (localModuleVersion == 0) {
                    if (remoteModuleVersion == 0) {
                        result.selection = 0;
                        return result;
                    }

                    comparisonResult = 0;
                } else {
                    comparisonResult = localModuleVersion;
                }

                if (remoteModuleVersion >= comparisonResult) {
                    preferLocal = false;
                }

                result.selection = preferLocal ? -1 : 1;
                return result;
            }
        }
    }

    public MultiHandler(Object source) {
        this(12);
    }

    public MultiHandler(int type) {
        this.type = type;
    }

    public static Path createLinePath(float touchX1, float touchY1, float touchX2, float touchY2) {
        Path path = new Path();
        path.moveTo(touchX1, touchY1);
        path.lineTo(touchX2, touchY2);
        return path;
    }

    /**
     * synchronized makes concurrent first calls create a single INSTANCE with type 0. Later calls
     * leave it unchanged.
     */
    public static synchronized void ensureInstance() {
        MultiHandler instance = INSTANCE;
        if (instance == null) {
            instance = new MultiHandler(0);
            INSTANCE = instance;
        }

    }
}
