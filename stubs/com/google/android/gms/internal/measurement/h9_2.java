package com.google.android.gms.internal.measurement;

/** Stand-in for Firebase Analytics measurement: a flag group holding one boolean flag, off. */
public class h9_2 implements i9_2 {
    public static final FlagValue b = new FlagValue(Boolean.FALSE);
}
