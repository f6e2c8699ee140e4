package ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.MediationAdapterCreator;

import adconfig.AdRequestSettings;

/** Stand-in for AdMob's settings-manager service, held in this process. */
public final class MobileAdsService {
    public SettingsCallback initListener;
    public MediationAdapterCreator appListener;
    public AdRequestSettings requestConfiguration;

    public void setInitListener(SettingsCallback listener) throws RemoteException {
        this.initListener = listener;
    }

    public void setAppListener(MediationAdapterCreator listener) throws RemoteException {
        this.appListener = listener;
    }

    public void setRequestConfiguration(RequestConfigCall call) throws RemoteException {
        this.requestConfiguration = call.settings;
    }

    /** Finishes initialisation: tells the init listener. */
    public void initialize() {
        // No SDK work happens; the call only invokes the stored listener at once, if one is set.
        if (initListener != null) {
            initListener.onInitialized();
        }
    }
}
