package com.google.android.gms.internal.ads;

/** Stand-in for AdMob internals: holder of the ads client settings. */
public final class os {
    public static final yv0 b = new yv0();

    private os() {
    }
}
