package adclient;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.MediationAdapterCreator;

import adprovider.ClientProvider;

/** Stand-in for AdMob's ad-manager factory: makes the in-process ad manager for one ad unit. */
public final class AdManagerFactory {
    public final String adUnitId;

    public AdManagerFactory(ClientProvider provider, Activity activity, AdFormatSpec format, String adUnitId, MediationAdapterCreator adapter) {
        this.adUnitId = adUnitId;
    }

    public Object obtain(Context context, boolean remote) {
        return new AdManagerClient(adUnitId);
    }
}
