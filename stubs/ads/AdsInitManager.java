package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import adconfig.AdRequestSettings;

/** Stand-in for AdMob's MobileAds settings manager: initialisation state and waiting callbacks. */
public final class AdsInitManager {
    private static AdsInitManager instance;

    public final Object lock = new Object();
    public final Object mutex = new Object();
    public boolean initializing;
    public boolean initialized;
    public Object pending = new ArrayList<InitCallback>();
    public Object service;
    public Object requestConfig = new AdRequestSettings();

    public static synchronized AdsInitManager getInstance() {
        if (instance == null) {
            instance = new AdsInitManager();
        }
        return instance;
    }

    /** Calls and clears every waiting callback, on the main thread. */
    public void flushPending() {
        ArrayList<InitCallback> callbacks;
        synchronized (lock) {
            callbacks = new ArrayList<>((ArrayList<InitCallback>) pending);
            ((ArrayList<InitCallback>) pending).clear();
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (InitCallback callback : callbacks) {
            main.post(callback::onReady);
        }
    }

    /** Creates the settings service on first use. */
    public void prepare(Context context) {
        // The context argument is ignored here; the service is a plain in-process object.
        if (service == null) {
            service = new MobileAdsService();
        }
    }

    public void initOnCallingThread(Context context) {
        prepare(context);
        ((MobileAdsService) service).initialize();
    }
}
