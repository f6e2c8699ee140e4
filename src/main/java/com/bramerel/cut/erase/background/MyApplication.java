/*
 * Sets up app-wide state when the process starts and shows an app open ad whenever the app returns
 * to the foreground. onCreate registers this object for per-activity callbacks and for process
 * lifecycle events, creates the ad manager, loads a default typeface, fills the shared font list,
 * loads filter categories and configures the singleton image loader. onActivityStarted keeps
 * currentActivity pointing at the latest started activity while no ad is showing. onStart then
 * uses that activity to show a loaded ad, request one, or do nothing. Both callbacks dereference
 * appOpenAdManager, which only onCreate assigns.
 */
package com.bramerel.cut.erase.background;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import appopen.AppOpenAdManager;
import appopen.AppOpenShowCallback;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.SplashScreenActivity;

import controller.ColorSplashController;

import core.FontRegistry;

import com.google.android.gms.dynamic.ObjectWrapper;

import font.FontCatalog;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.util.ArrayList;

import logging.Logger;

import fontdata.FontItem;

import androidx.multidex.MultiDex;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Set once in onCreate from the bundled ABeeZee asset and read statically, so it is null
     * before onCreate runs.
     */
    public static Typeface fontTypeface;
    /**
     * Assigned in onCreate after the ad manager is built, giving static access to this application
     * object.
     */
    public static MyApplication instance;
    /**
     * Shared by onStart and onActivityStarted; its isShowingAd flag decides whether
     * currentActivity may still change.
     */
    public AppOpenAdManager appOpenAdManager;
    /**
     * Null until the first activity starts; afterwards it is the last activity started while no
     * app open ad was showing.
     */
    public Activity currentActivity;

    /**
     * The lifecycle hooks below intentionally do nothing; only onStart and onActivityStarted act.
     */
    @Override 
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override 
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override 
    public final void onPause(LifecycleOwner owner) {
    }

    @Override 
    public final void onResume(LifecycleOwner owner) {
    }

    @Override 
    public final void onStop(LifecycleOwner owner) {
    }

    @Override 
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override 
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override 
    public final void onActivityPaused(Activity activity) {
    }

    @Override 
    public final void onActivityResumed(Activity activity) {
    }

    @Override 
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override 
    public final void onActivityStopped(Activity activity) {
    }

    /**
     * The helper attaches the base context through super first, then installs MultiDex.
     */
    @Override 
    public final void attachBaseContext(Context context) {
        attachBaseAndInstallMultiDex(context);
        MultiDex.install(this);
    }

    public final void attachBaseAndInstallMultiDex(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    // Shows the app open ad when the app comes to the foreground, except over the splash screen
    @Override
    public final void onStart(LifecycleOwner owner) {
        // A null currentActivity is not a SplashScreenActivity, so it also passes this check.
        Activity activity = this.currentActivity;
        if (!(activity instanceof SplashScreenActivity)) {
            AppOpenAdManager manager = this.appOpenAdManager;
            // The controller wraps the manager and is handed to the show callback as the action to
            // run once the ad finishes; the constant is passed through as it stands.
            ColorSplashController onShowComplete = new ColorSplashController(22, manager);
            // Three cases in order: an ad already on screen, no loaded ad (request one), or a
            // loaded ad (show it).
            if (manager.isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
            } else if (!manager.isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // A new load is requested only when the ad consent state allows requests;
                // otherwise nothing happens until a later foreground event.
                if (manager.ads.canRequestAds()) {
                    manager.loadAd(manager.application.currentActivity);
                }
            } else {
                Log.d("AppOpenAdManager", "Will show ad.");
                // The callback is attached to the ad's content callbacks before show is called, so
                // every full-screen event of this showing reaches it.
                AppOpenAd appOpenAd = manager.appOpenAd;
                AppOpenShowCallback showCallback = new AppOpenShowCallback(manager, onShowComplete, activity);
                appOpenAd.contentCallbacks.callback = showCallback;
                // Setting the flag before show makes onActivityStarted ignore the ad's own
                // activity, keeping currentActivity on the activity the ad covers.
                manager.isShowingAd = true;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // The activity is wrapped with ObjectWrapper so it can cross the remote
                    // interface that presents the ad.
                    appOpenAd.remote.show(ObjectWrapper.wrap(activity), appOpenAd.contentCallbacks);
                } catch (RemoteException e) {
                    // A failed remote call is logged and not rethrown, so onStart returns
                    // normally.
                    Logger.error("#007 Could not call remote method.", e);
                }
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Without this registration onActivityStarted never fires and currentActivity stays null.
        registerActivityLifecycleCallbacks(this);

        // The process lifecycle owner calls onStart when the app as a whole enters the foreground,
        // not on every activity start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        this.appOpenAdManager = new AppOpenAdManager(this);

        instance = this;
        // Builds a log line from a separately created typeface; the field below gets its own
        // instance.
        StringBuilder sb = new StringBuilder();
        sb.append("Typeface : ");
        sb.append(Typeface.createFromAsset(getAssets(), "fonts/ABeeZee.ttf"));
        Log.d("MyApplication", sb.toString());
        fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/ABeeZee.ttf");
        // On Android N and later this replaces the VM policy of the process with one whose only
        // detection is file URI exposure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectFileUriExposure();
            StrictMode.setVmPolicy(builder.build());
        }
        // The shared list is replaced with a fresh one before filling, so entries from an earlier
        // onCreate in this process do not carry over.
        FontRegistry.items = new ArrayList<>();
        FontRegistry.items.clear();

        // Each call pairs a thumbnail drawable with a font name, and list order follows call
        // order, so ABeeZee comes first.
        FontCatalog.addFont(R.drawable.font_1_thumb, "ABeeZee", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_2_thumb, "Abel", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_3_thumb, "Adamina", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_4_thumb, "Alef", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_5_thumb, "Alegreya", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_6_thumb, "Amarante", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_7_thumb, "Arbutus Slab", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_8_thumb, "Arima Madurai", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_9_thumb, "Assistant", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_10_thumb, "Balthazar", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_11_thumb, "Basic", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_12_thumb, "Baumans", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_13_thumb, "Belgrano", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_14_thumb, "Bitter", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_15_thumb, "Brawler", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_16_thumb, "Bree Serif", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_17_thumb, "Bowlby One SC", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_18_thumb, "Bungee", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_19_thumb, "Cagliostro", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_20_thumb, "Candal", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_21_thumb, "Cantarell", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_22_thumb, "Capriola", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_23_thumb, "Carrois Gothic SC", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_24_thumb, "Chango", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_25_thumb, "Cherry Swash", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_26_thumb, "Cinzel", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_27_thumb, "Comfortaa", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_28_thumb, "Corben", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_29_thumb, "Days One", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_30_thumb, "Dosis", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_31_thumb, "EB Garamond", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_32_thumb, "El Messiri", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_33_thumb, "Electrolize", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_34_thumb, "Enriqueta", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_35_thumb, "Fredoka One", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_36_thumb, "Gabriela", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_37_thumb, "Gafata", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_38_thumb, "Galada", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_39_thumb, "Graduate", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_40_thumb, "Itim", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_41_thumb, "Julee", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_42_thumb, "Jura", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_43_thumb, "Kreon", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_44_thumb, "Kumar One", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_45_thumb, "Mallanna", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_46_thumb, "Mandali", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_47_thumb, "Marcellus SC", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_48_thumb, "Mate SC", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_49_thumb, "Merienda One", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_50_thumb, "Metamorphous", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_51_thumb, "Oleo Script", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_52_thumb, "Orbitron", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_53_thumb, "Paprika", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_54_thumb, "Righteous", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_55_thumb, "Rochester", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_56_thumb, "Squada One", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_57_thumb, "Ubuntu", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_58_thumb, "Varela", FontRegistry.items);
        FontCatalog.addFont(R.drawable.font_59_thumb, "Varela Round", FontRegistry.items);
        // The last entry is built directly as a FontItem rather than through FontCatalog.addFont.
        FontRegistry.items.add(new FontItem(R.drawable.font_60_thumb, "Voces"));

        ImageUtils.loadFilterCategories(this);

        // The loader is configured here, once per process, before any screen can request an image.
        ImageLoaderConfiguration.Builder imageLoaderConfigurationBuilder = new ImageLoaderConfiguration.Builder(getApplicationContext());
        // Thread.NORM_PRIORITY is 5, so the loader threads run at priority 3, below normal UI
        // work.
        imageLoaderConfigurationBuilder.threadPriority(Thread.NORM_PRIORITY - 2);
        // The same expression gives a pool of 5 - 2 = 3 concurrent load threads.
        imageLoaderConfigurationBuilder.threadPoolSize(Thread.NORM_PRIORITY - 2);
        // Keeps at most one decoded size of each image in memory instead of one per target view
        // size.
        imageLoaderConfigurationBuilder.denyCacheImageMultipleSizesInMemory();
        // Last in, first out: the most recently requested image, usually the one just scrolled
        // into view, loads first.
        imageLoaderConfigurationBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        // Half of the maximum heap size
        imageLoaderConfigurationBuilder.memoryCache(new LruMemoryCache((int) (50 / 100.0f * Runtime.getRuntime().maxMemory())));
        imageLoaderConfigurationBuilder.memoryCacheSizePercentage(50);
        // The gallery directory is private to this app.
        UnlimitedDiskCache galleryDiskCache = new UnlimitedDiskCache(new ContextWrapper(getApplicationContext()).getDir("gallery", Context.MODE_PRIVATE));
        imageLoaderConfigurationBuilder.diskCache(galleryDiskCache);
        imageLoaderConfigurationBuilder.imageDownloader(new BaseImageDownloader(getApplicationContext()));
        // The true argument turns on the decoder's logging.
        imageLoaderConfigurationBuilder.imageDecoder(new BaseImageDecoder(true));
        ImageLoaderConfiguration configuration = imageLoaderConfigurationBuilder.build();
        // The first configuration wins; a later init only logs, and ImageLoader.destroy() has to
        // run before a new one can take effect.
        ImageLoader.getInstance().init(configuration);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (!this.appOpenAdManager.isShowingAd) {
            this.currentActivity = activity;
        }
    }
}
