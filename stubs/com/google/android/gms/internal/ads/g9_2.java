package com.google.android.gms.internal.ads;

/** Stand-in for AdMob internals (R8 name): a URI processing failure. */
public class g9_2 extends Exception {
}
