package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import adrequest.AdFailure;
import app.core.FullScreenCallback;

/** Stand-in for AdMob AppOpenAd: never created here, as app-open loads never fill. */
public final class rb_2 {
    public final Callbacks b = new Callbacks();
    public final Remote a = new Remote();

    /** Holds the full-screen content callback. */
    public static final class Callbacks {
        public FullScreenCallback a;
    }

    /** The ad's show call. */
    public static final class Remote {
        public void I2(IObjectWrapper activity, Callbacks callbacks) throws RemoteException {
            if (!(ObjectWrapper.unwrap(activity) instanceof Activity)) {
                throw new RemoteException("An activity is required to show an ad.");
            }
            if (callbacks.a != null) {
                callbacks.a.onAdFailedToShowFullScreenContent(new AdFailure(0, "No ad to show."));
            }
        }
    }
}
