package com.google.android.gms.internal.ads;

/** Stand-in for AdMob internals (R8 name). */
public class gb0 {
    public final int kind;

    public gb0(int kind) {
        this.kind = kind;
    }
}
