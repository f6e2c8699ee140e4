package adclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.AppOpenAdLoadListener;

import adrequest.LoadFailure;

/** Stand-in for AdMob's ad manager: every load reports no fill to the load listener. */
public final class AdManagerClient {
    public final String adUnitId;
    private AppOpenAdLoadListener loadListener;

    public AdManagerClient(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setLoadListener(AppOpenAdLoadListener listener) throws RemoteException {
        this.loadListener = listener;
    }

    /**
     * The request argument is ignored here, and with no listener set the call does nothing.
     */
    public void loadAd(Object request) throws RemoteException {
        AppOpenAdLoadListener listener = loadListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadFailure.noFill()));
        }
    }
}
