/*
 * Implements many callback, factory and provider interfaces in one class, and the final kind value
 * chosen at construction decides which variant some methods run. Kind 27 changes sticker touch
 * handling, kind 0 changes view-model creation and kind 16 changes what get() returns. Every other
 * kind, including the default 18, takes the default branch of each switch. The touch handlers
 * rebuild the handling sticker's matrix from the view's downMatrix, midPoint, oldDistance and
 * oldRotation, so those must already be set when a move or up event arrives. The remaining members
 * are small adapters: fixed-value stubs, a module version comparison, rewrapping of registrar
 * components and logging handlers for failed tasks and uncaught throwables.
 */
package app.sticker.support;

import com.google.android.gms.common.internal.Preconditions;
import app.sticker.StickerListener;
import app.tasks.ConfigHolder;
import app.tasks.PlatformProvider;
import app.core2.PlatformInfoComponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import codec.CodecFactory;

import com.google.firebase.components.ComponentRegistrar;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.stickerr.StickerView;

import components.ComponentProcessor;
import components.RegisteredComponent;

import errors.ExceptionHandler;

import executor.WrappedExecutor;

import icon.IconCallback;

import instance.DefaultInstance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import media.RetrieverInitializer;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import models.DefaultModel;

import modules.ModuleLoader;
import modules.ModuleVersions;
import modules.VersionProvider;

import providers.InstanceProvider;

import selection.CompareResult;

import startup.StartupCallback;

import viewmodel.ModelExtras;

public class StickerCallbacks implements MenuPresenter.Callback, InstanceProvider, StartupCallback, Preference.SummaryProvider,
        CodecFactory, RetrieverInitializer, ExceptionHandler, VersionProvider,
        ModuleLoader, PlatformProvider, Continuation, ComponentProcessor, IconCallback, ViewModelProvider.Factory {
    public boolean canHandle(Context context) { return false; }
    public int getRequestCodeForPhone(Context context, TelephonyManager telephonyManager) { return 1001; }
    public int getAudioStreamType(AudioManager audioManager) { return 0; }
    public void onActivityReady(Activity activity) {}
    public int getNetworkType(Context context) { return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType(); }
    public KeyListener wrapKeyListener(KeyListener keyListener) { return keyListener; }
    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) { return false; }
    /**
     * This method always throws, so any caller that reaches it fails with IllegalStateException.
     */
    public ProviderInfo getProviderInfoLegacy(ResolveInfo resolveInfo) { throw new IllegalStateException("Unable to get provider info prior to API 19"); }
    /**
     * NameNotFoundException from getPackageInfo propagates to the caller when the package is not
     * installed.
     */
    public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException { return packageManager.getPackageInfo(packageName, 64).signatures; }
    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) { return inputConnection; }
    /**
     * Always returns an empty list, so callers see no matches for any intent.
     */
    public List queryResolveInfos(PackageManager packageManager, Intent intent) { return Collections.emptyList(); }
    public void setEnabled(boolean enabled) {}
    public boolean handleConfigurationChange(Activity activity, Configuration configuration) { return false; }

    /**
     * Builds an intent for the app notification settings screen, identifying this app by its
     * package name and its uid in the "app_package" and "app_uid" extras.
     */
    public Intent createNotificationSettingsIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        return intent;
    }

    public static StickerCallbacks primaryInstance;
    public static StickerCallbacks secondaryInstance;
    // Selects which variant of each callback this instance runs.
    public final int kind;

    public void onAttachContext(Context context) { }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {

    }

    /**
     * For kind 27 the result is downMatrix rotated by minus the current sticker's rotation about
     * midPoint. For example, a sticker reporting 30 degrees gets downMatrix turned by -30 degrees.
     */
    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        switch (kind) {
            case 27:
                Matrix matrix = stickerView.moveMatrix;
                // Copying downMatrix first makes the rotation start from the gesture's starting
                // matrix instead of piling onto the previous result in moveMatrix.
                matrix.set(stickerView.downMatrix);
                float diffDegree2 = -stickerView.getCurrentSticker().getRotation();
                PointF point2 = stickerView.midPoint;
                matrix.postRotate(diffDegree2, point2.x, point2.y);
                stickerView.handlingSticker.setMatrix(matrix);
                break;
            default:
                if (stickerView.getOnStickerOperationListener() != null) {
                    StickerListener listener = stickerView.getOnStickerOperationListener();
                    stickerView.getCurrentSticker();

                    listener.getClass();
                }
                break;
        }
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {
        switch (this.kind) {
            case 27:
                // Kind 27 ignores move events entirely.
                break;
            default:
                // When no sticker is being handled, a move changes nothing.
                if (stickerView.handlingSticker != null) {
                    PointF point = stickerView.midPoint;
                    double disX = point.x - event.getX();
                    double disY = point.y - event.getY();
                    // This is the distance from midPoint to the finger. For example, midPoint
                    // (100,100) and a finger at (130,140) give sqrt(30*30 + 40*40) = 50.
                    float newDistance = (float) Math.sqrt(disY * disY + disX * disX);
                    PointF point2 = stickerView.midPoint;
                    float newRotation = StickerView.calculateRotation(point2.x, point2.y, event.getX(), event.getY());
                    Matrix matrix = stickerView.moveMatrix;
                    matrix.set(stickerView.downMatrix);
                    // The scale is relative to the gesture start: a distance of 50 against an
                    // oldDistance of 25 gives a factor of 2. oldDistance must be nonzero, because
                    // float division by zero yields infinity or NaN instead of throwing.
                    float newScaleFactor = newDistance / stickerView.oldDistance;
                    PointF point3 = stickerView.midPoint;
                    matrix.postScale(newScaleFactor, newScaleFactor, point3.x, point3.y);
                    // The rotation is also relative, so a finger angle of 75 against an
                    // oldRotation of 30 rotates by 45 degrees. Scale and rotation share the
                    // midPoint pivot, and with a uniform scale their order does not change the
                    // result.
                    float rotate0 = newRotation - stickerView.oldRotation;
                    PointF point4 = stickerView.midPoint;
                    matrix.postRotate(rotate0, point4.x, point4.y);
                    stickerView.handlingSticker.setMatrix(matrix);
                }
                break;
        }

    }

    /**
     * The default kind 18 matches no case label here, so every switch takes its default branch.
     */
    public StickerCallbacks() {
        this.kind = 18;
    }

    public StickerCallbacks(int kind) {
        this.kind = kind;
    }

    public ViewModel a(Class modelClass) {
        // Only kind 0 reads modelClass; the kind picks which model is returned.
        switch (this.kind) {
            case 0:
                // NewInstanceFactory needs a public no-argument constructor on modelClass and
                // throws RuntimeException otherwise.
                return new ViewModelProvider.NewInstanceFactory().create(modelClass);
            default:
                return new DefaultModel();
        }
    }

    /**
     * Both paths delegate to a(modelClass), so extras has no effect on the result.
     */
    public ViewModel g(Class modelClass, ModelExtras extras) {
        switch (this.kind) {
            case 0:
                return a(modelClass);
        }
        return a(modelClass);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Unless kind is 0, a returns a DefaultModel, so the cast throws ClassCastException when
        // modelClass cannot hold a DefaultModel.
        return modelClass.cast(a(modelClass));
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 16:
                // Each call with kind 16 creates a new single-thread executor. Nothing is cached
                // between calls.
                return new WrappedExecutor(1, Executors.newSingleThreadExecutor());
            default:
                return new DefaultInstance(0);
        }
    }

    @Override
    public Object then(Task task) {
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    @Override
    public int getRemoteVersion(Context context, String apiName, boolean shouldAllowZero) {
        return ModuleVersions.getRemoteVersion(context, apiName, shouldAllowZero);
    }

    @Override
    public CompareResult selectModule(Context context, String providerPackageName, VersionProvider client) {
        CompareResult result = new CompareResult();
        result.localVersion = client.getLocalVersion(context, providerPackageName);
        // The remote lookup may return zero only when no local version exists, because
        // shouldAllowZero is true only on the else path.
        if (result.localVersion != 0) {
            result.remoteVersion = client.getRemoteVersion(context, providerPackageName, false);
        } else {
            result.remoteVersion = client.getRemoteVersion(context, providerPackageName, true);
        }
        int status = result.localVersion;
        int version = result.remoteVersion;
        int comparison;
        if (status == 0 && version == 0) {
            comparison = 0;
        } else if (status >= version) {
            comparison = -1;
        } else {
            comparison = 1;
        }
        result.selection = comparison;
        return result;
    }

    @Override
    public int getLocalVersion(Context context, String apiName) {
        return ModuleVersions.getLocalVersion(context, apiName);
    }

    @Override
    public void initialize(MediaMetadataRetriever retriever, Object obj) {
        // obj must be a ParcelFileDescriptor, otherwise the cast throws ClassCastException. The
        // retriever then reads media from that descriptor.
        retriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    @Override
    public Object provide() {
        Handler handler = ConfigHolder.handler;
        // Throws NullPointerException when ConfigHolder.handler has not been assigned yet, so it
        // must be set before provide() is called.
        Preconditions.checkNotNull(handler);
        return handler;
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // The cast is unchecked, so an element that is not a RegisteredComponent fails with
        // ClassCastException inside the loop.
        List<RegisteredComponent> componentList = (List<RegisteredComponent>) componentRegistrar.getComponents();
        List<RegisteredComponent> processedList = new ArrayList<>();
        for (RegisteredComponent component : componentList) {
            String name = component.name;
            if (name != null) {
                PlatformInfoComponent wrapper = new PlatformInfoComponent(1, name, component);
                component = new RegisteredComponent(name, component.providedInterfaces, component.dependencies,
                        component.instantiation, component.type, wrapper, component.publishedEvents);
            }
            processedList.add(component);
        }
        return processedList;
    }



    @Override
    public CharSequence provideSummary(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        listPreference.getClass();
        // The preference must be a ListPreference. A null or empty entry shows the not_set string
        // instead of a blank summary.
        return TextUtils.isEmpty(listPreference.getEntry()) ? listPreference.getContext().getString(R.string.not_set) : listPreference.getEntry();
    }

    @Override
    public void handle(Throwable exception) {
        // The throwable is never rethrown, so when the ERROR level is not loggable it is dropped
        // silently.
        if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", exception);
        }
    }

    @Override
    public void handleMessage(int state, Object details) {

    }

    @Override
    public void onComplete() {

    }
}
