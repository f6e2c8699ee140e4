package adclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.qb_2;

import adrequest.LoadFailure;

/** Stand-in for AdMob's ad manager: every load reports no fill to the load listener. */
public final class AdManagerClient {
    public final String adUnitId;
    private qb_2 loadListener;

    public AdManagerClient(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setLoadListener(qb_2 listener) throws RemoteException {
        this.loadListener = listener;
    }

    public void loadAd(Object request) throws RemoteException {
        qb_2 listener = loadListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadFailure.noFill()));
        }
    }
}
