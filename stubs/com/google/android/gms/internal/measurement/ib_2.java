package com.google.android.gms.internal.measurement;

/** Stand-in for Firebase Analytics measurement: a flag group holding one boolean flag, off. */
public class ib_2 implements fb_2 {
    public static final FlagValue a = new FlagValue(Boolean.FALSE);
}
