package com.google.android.gms.internal.ads;

/** Stand-in for AdMob internals (R8 name). */
public class wr0 {
    public final int kind;

    public wr0(int kind) {
        this.kind = kind;
    }
}
