package com.google.android.gms.internal.ads;

/** Stand-in for Universal Image Loader's ImageLoaderEngine (R8 name): its config and its two executors. */
public class fr {
    public Object a;
    public Object b;
    public Object c;
}
