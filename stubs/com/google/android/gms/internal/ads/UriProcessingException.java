package com.google.android.gms.internal.ads;

/** Stand-in for AdMob internals: a URI processing failure. */
public class UriProcessingException extends Exception {
}
