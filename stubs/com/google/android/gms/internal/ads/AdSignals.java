package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

/** Stand-in for AdMob internals: ad data that signs a URI with the signals of a context. */
public class AdSignals {
    public Signer signer = new Signer();

    public static Uri addSignals(Uri uri, String signals) throws UriProcessingException {
        return uri.buildUpon().appendQueryParameter("ms", signals).build();
    }

    /** Gives the signals of a context. */
    public static class Signer {
        public String getSignals(Context context) {
            return "";
        }
    }
}
