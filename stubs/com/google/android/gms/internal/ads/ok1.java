package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob/measurement stored long value. */
public class ok1 {
    private long value;

    public long b() {
        return value;
    }

    public void a(long value) {
        this.value = value;
    }
}
