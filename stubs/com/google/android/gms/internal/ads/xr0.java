package com.google.android.gms.internal.ads;

/** Stand-in for AdMob internals (R8 name). */
public class xr0 {
    public final int kind;

    public xr0(int kind) {
        this.kind = kind;
    }
}
