package adutil;

import android.content.Context;

import adclient.RequestData;

/** Stand-in for AdMob's ad-request parcel builder. */
public final class Features {
    private Features() {
    }

    public static Object buildRequest(Context context, RequestData data) {
        return data;
    }
}
