package com.google.android.gms.internal.ads;

/** Stand-in for AdMob internals: the ads client settings. */
public class yv0 {
}
