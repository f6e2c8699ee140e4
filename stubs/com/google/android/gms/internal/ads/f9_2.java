package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

/** Stand-in for AdMob internals (R8 name): ad data that signs a URI. */
public class f9_2 {
    public Signer b = new Signer();

    public static Uri c(Uri uri, String signals) throws g9_2 {
        return uri.buildUpon().appendQueryParameter("ms", signals).build();
    }

    /** Gives the signals of a context. */
    public static class Signer {
        public String e(Context context) {
            return "";
        }
    }
}
