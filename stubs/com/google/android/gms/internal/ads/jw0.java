package com.google.android.gms.internal.ads;

/** Stand-in for AdMob internals: an LMD overlay event (code and overlay id). */
public class jw0 {
    public int a;
    public String b;
}
