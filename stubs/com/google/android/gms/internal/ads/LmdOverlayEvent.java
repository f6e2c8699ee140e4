package com.google.android.gms.internal.ads;

/** Stand-in for AdMob internals: an LMD overlay event (code and overlay id). */
public class LmdOverlayEvent {
    public int code;
    public String overlayId;
}
