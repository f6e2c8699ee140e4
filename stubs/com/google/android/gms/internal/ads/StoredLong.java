package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob/measurement stored long value. */
public class StoredLong {
    private long value;

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }
}
