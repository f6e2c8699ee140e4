package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import adrequest.AdFailure;
import app.core.FullScreenCallback;

/** Stand-in for AdMob AppOpenAd: never created here, as app-open loads never fill. */
public final class AppOpenAd {
    public final ContentCallbacks contentCallbacks = new ContentCallbacks();
    public final Remote remote = new Remote();

    /** Holds the full-screen content callback. */
    public static final class ContentCallbacks {
        public FullScreenCallback callback;
    }

    /** The ad's show call. */
    public static final class Remote {
        public void show(IObjectWrapper activity, ContentCallbacks callbacks) throws RemoteException {
            if (!(ObjectWrapper.unwrap(activity) instanceof Activity)) {
                throw new RemoteException("An activity is required to show an ad.");
            }
            // Always reports a failed show with code 0, where a loaded AdMob app-open ad would
            // display.
            if (callbacks.callback != null) {
                callbacks.callback.onAdFailedToShowFullScreenContent(new AdFailure(0, "No ad to show."));
            }
        }
    }
}
