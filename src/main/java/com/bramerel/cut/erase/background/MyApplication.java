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

import androidx.lifecycle.d_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.r_2;

import appopen.AppOpenAdManager;
import appopen.AppOpenShowCallback;

import com.google.android.gms.internal.ads.b1_2;
import com.google.android.gms.internal.ads.fr;
import com.google.android.gms.internal.ads.rb_2;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.SplashScreenActivity;

import controller.ColorSplashController;

import core.FontRegistry;
import core.ImageLoaderLog;
import app.core.MultiHandler;

import dynamic.ObjectWrapper;

import executor.ExecutorFactory;

import fetch.ImageFetcher;

import fonts.FontCatalog;

import imageloader.DisplayImageOptions;
import imageloader.ImageLoader;
import imageloader.ImageLoaderConfigBuilder;
import imageloader.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

import limitedcache.CountLimitedCache;

import logging.Logger;

import lru.LruMemoryCache;

import model.FontItem;

import multidex.MultiDexHelper;

import app.editor.util.DpUtil;

import unlimited.UnlimitedDiskCache;

import usage.UsageCounter;

/**
 * Application-wide setup: fonts, image loader configuration and the app open ad shown on return to
 * the foreground.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, d_2 {
    public static Typeface fontTypeface;
    /**
     * Assigned in onCreate, so it is null before the application has been created.
     */
    public static MyApplication instance;
    public AppOpenAdManager appOpenAdManager;
    /**
     * Tracks the last started activity. It is null until one starts and does not change while an
     * app open ad is showing.
     */
    public Activity currentActivity;

    /**
     * The lifecycle hooks below intentionally do nothing; only h and onActivityStarted act.
     */
    @Override 
    public final void a(r_2 owner) {
    }

    @Override 
    public final void b(r_2 owner) {
    }

    @Override 
    public final void c(r_2 owner) {
    }

    @Override 
    public final void g(r_2 owner) {
    }

    @Override 
    public final void j(r_2 owner) {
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

    @Override 
    public final void attachBaseContext(Context context) {
        attachBaseAndInstallMultiDex(context);
        MultiDexHelper.install(this);
    }

    /**
     * Order matters: ContextWrapper methods on this object have no base context until
     * super.attachBaseContext has run.
     */
    public final void attachBaseAndInstallMultiDex(Context context) {
        super.attachBaseContext(context);
        MultiDexHelper.install(this);
    }

    // Shows the app open ad when the app comes to the foreground, except over the splash screen
    @Override
    public final void h(r_2 owner) {
        Activity activity = this.currentActivity;
        // The splash screen never gets the ad; the event is ignored there.
        if (!(activity instanceof SplashScreenActivity)) {
            AppOpenAdManager manager = this.appOpenAdManager;
            ColorSplashController onShowComplete = new ColorSplashController(22, manager);
            if (manager.isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
            } else if (!manager.isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // Loading only starts when consent allows ad requests. A loaded ad is shown on a
                // later foreground event, not this one.
                if (manager.consentManager.canRequestAds()) {
                    manager.loadAd(manager.application.currentActivity);
                }
            } else {
                Log.d("AppOpenAdManager", "Will show ad.");
                rb_2 appOpenAd = manager.appOpenAd;
                AppOpenShowCallback showCallback = new AppOpenShowCallback(manager, onShowComplete, activity);
                appOpenAd.b.a = showCallback;
                // Set before the show call, so onActivityStarted stops replacing currentActivity
                // and a repeated foreground event takes the already-showing branch.
                manager.isShowingAd = true;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    appOpenAd.a.I2(new ObjectWrapper(activity), appOpenAd.b);
                } catch (RemoteException e) {
                    Logger.error("#007 Could not call remote method.", e);
                }
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Registering here makes onActivityStarted keep currentActivity current, which the ad code
        // above relies on.
        registerActivityLifecycleCallbacks(this);

        e0_2.i.f.a(this);

        this.appOpenAdManager = new AppOpenAdManager(this);

        instance = this;
        StringBuilder sb = new StringBuilder();
        sb.append("Typeface : ");
        sb.append(Typeface.createFromAsset(getAssets(), "fonts/ABeeZee.ttf"));
        Log.d("MyApplication", sb.toString());
        fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/ABeeZee.ttf");
        // setVmPolicy replaces the whole VM policy, so on API 24 and up only file URI exposure
        // detection stays active.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectFileUriExposure();
            StrictMode.setVmPolicy(builder.build());
        }
        // The list is rebuilt from scratch on each onCreate, so entries never pile up.
        FontRegistry.items = new ArrayList<>();
        FontRegistry.items.clear();

        // List order follows call order. Each font_N_thumb sits at position N, from 1 for ABeeZee
        // to 60 for Voces, so reordering lines shifts every index.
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
        FontRegistry.items.add(new FontItem(R.drawable.font_60_thumb, "Voces"));

        ImageUtils.loadFilterCategories(this);

        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageLoaderConfigBuilder imageLoaderConfigurationBuilder = new ImageLoaderConfigBuilder(getApplicationContext());
        if (imageLoaderConfigurationBuilder.taskExecutor != null || imageLoaderConfigurationBuilder.taskExecutorForCachedImages != null) {
            ImageLoaderLog.log(5, null,
                    "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        // NORM_PRIORITY is 5, so image tasks run at priority 3, below normal threads.
        imageLoaderConfigurationBuilder.threadPriority = Thread.NORM_PRIORITY - 2;
        if (imageLoaderConfigurationBuilder.taskExecutor != null || imageLoaderConfigurationBuilder.taskExecutorForCachedImages != null) {
            ImageLoaderLog.log(5, null,
                    "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        // This gives a pool of 3 threads, the same value as the priority above.
        imageLoaderConfigurationBuilder.threadPoolSize = Thread.NORM_PRIORITY - 2;
        imageLoaderConfigurationBuilder.denyMultipleSizesInMemory = true;
        if (imageLoaderConfigurationBuilder.taskExecutor != null || imageLoaderConfigurationBuilder.taskExecutorForCachedImages != null) {
            ImageLoaderLog.log(5, null,
                    "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        imageLoaderConfigurationBuilder.tasksProcessingType = 1;
        LruMemoryCache memoryCache = new LruMemoryCache(1);
        if (imageLoaderConfigurationBuilder.memoryCacheSize != 0) {
            ImageLoaderLog.log(5, null, "memoryCache() and memoryCacheSize() calls overlap each other");
        }
        imageLoaderConfigurationBuilder.memoryCache = memoryCache;
        ImageLoaderLog.log(5, null, "memoryCache() and memoryCacheSize() calls overlap each other");
        // Half of the maximum heap size
        imageLoaderConfigurationBuilder.memoryCacheSize = (int) (50 / 100.0f * Runtime.getRuntime().maxMemory());
        // Mode 0 is MODE_PRIVATE, so the gallery directory is private to this app.
        UnlimitedDiskCache galleryDiskCache = new UnlimitedDiskCache(new ContextWrapper(getApplicationContext()).getDir("gallery", 0));
        if (imageLoaderConfigurationBuilder.diskCacheFileNameGenerator != null) {
            ImageLoaderLog.log(5, null, "diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        imageLoaderConfigurationBuilder.diskCache = galleryDiskCache;
        imageLoaderConfigurationBuilder.imageDownloader = new ImageFetcher(getApplicationContext());
        imageLoaderConfigurationBuilder.imageDecoder = new b1_2(true, 7);
        // Executors are only built from pool size, priority and processing type when none was
        // supplied. A supplied executor is marked custom and those three settings do not affect
        // it.
        if (imageLoaderConfigurationBuilder.taskExecutor == null) {
            imageLoaderConfigurationBuilder.taskExecutor = ExecutorFactory.createExecutor(imageLoaderConfigurationBuilder.threadPoolSize, imageLoaderConfigurationBuilder.threadPriority, imageLoaderConfigurationBuilder.tasksProcessingType);
        } else {
            imageLoaderConfigurationBuilder.customExecutor = true;
        }
        if (imageLoaderConfigurationBuilder.taskExecutorForCachedImages == null) {
            imageLoaderConfigurationBuilder.taskExecutorForCachedImages = ExecutorFactory.createExecutor(imageLoaderConfigurationBuilder.threadPoolSize, imageLoaderConfigurationBuilder.threadPriority, imageLoaderConfigurationBuilder.tasksProcessingType);
        } else {
            imageLoaderConfigurationBuilder.customExecutorForCachedImages = true;
        }
        Context context = imageLoaderConfigurationBuilder.context;
        // The default disk cache prefers one cache directory and keeps the uil-images folder as a
        // reserve.
        if (imageLoaderConfigurationBuilder.diskCache == null) {
            if (imageLoaderConfigurationBuilder.diskCacheFileNameGenerator == null) {
                imageLoaderConfigurationBuilder.diskCacheFileNameGenerator = new MultiHandler(26);
            }
            MultiHandler fileNameGenerator = imageLoaderConfigurationBuilder.diskCacheFileNameGenerator;
            File cacheDir = DpUtil.getCacheDirectory(context, false);
            File imagesDir = new File(cacheDir, "uil-images");
            // Falls back to the cache directory itself when the subfolder can't be created
            File reserveDir = imagesDir.exists() || imagesDir.mkdir() ? imagesDir : cacheDir;
            File preferredDir = DpUtil.getCacheDirectory(context, true);
            imageLoaderConfigurationBuilder.diskCache = new UnlimitedDiskCache(preferredDir, reserveDir, fileNameGenerator);
        }
        if (imageLoaderConfigurationBuilder.memoryCache == null) {
            int maxMemoryCacheSize = imageLoaderConfigurationBuilder.memoryCacheSize;
            if (maxMemoryCacheSize == 0) {
                // The string "activity" is the value of Context.ACTIVITY_SERVICE.
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                int memoryClass = activityManager.getMemoryClass();
                // Bit 1048576 is ApplicationInfo.FLAG_LARGE_HEAP. With it set, the larger memory
                // class is used.
                if ((context.getApplicationInfo().flags & 1048576) != 0) {
                    memoryClass = activityManager.getLargeMemoryClass();
                }
                // The memory class is in megabytes, and one eighth of it becomes the byte limit.
                // For example, 192 gives 192 × 1048576 / 8 = 25165824 bytes. The int product stays
                // in range only while the class is below 2048.
                maxMemoryCacheSize = (memoryClass * 1048576) / 8;
            }
            imageLoaderConfigurationBuilder.memoryCache = new ImageFetcher(maxMemoryCacheSize);
        }
        // denyMultipleSizesInMemory was set true earlier, so this wrapping always happens here.
        if (imageLoaderConfigurationBuilder.denyMultipleSizesInMemory) {
            imageLoaderConfigurationBuilder.memoryCache = new CountLimitedCache(imageLoaderConfigurationBuilder.memoryCache, new UsageCounter(6));
        }
        if (imageLoaderConfigurationBuilder.imageDownloader == null) {
            imageLoaderConfigurationBuilder.imageDownloader = new ImageFetcher(context);
        }
        if (imageLoaderConfigurationBuilder.imageDecoder == null) {
            imageLoaderConfigurationBuilder.imageDecoder = new b1_2(false, 7);
        }
        if (imageLoaderConfigurationBuilder.defaultDisplayImageOptions == null) {
            imageLoaderConfigurationBuilder.defaultDisplayImageOptions = new DisplayImageOptions(new DisplayImageOptions());
        }
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration(imageLoaderConfigurationBuilder);
        // The lock makes the check and the assignment one step on the shared singleton. The first
        // configuration wins; a later call only logs, and ImageLoader.destroy() has to run before
        // a new one can take effect.
        synchronized (imageLoader) {
            if (imageLoader.configuration == null) {
                ImageLoaderLog.debug("Initialize ImageLoader with configuration");
                imageLoader.engine = new fr(configuration);
                imageLoader.configuration = configuration;
            } else {
                ImageLoaderLog.log(5, null, "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
            }
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // While an ad is showing, the activity that was current when the show began stays
        // referenced.
        if (!this.appOpenAdManager.isShowingAd) {
            this.currentActivity = activity;
        }
    }
}
