package com.google.android.gms.internal.measurement;

/** Stand-in for Firebase Analytics measurement: a flag group holding one boolean flag, off. */
public class b9_2 implements c9_2 {
    public static final FlagValue a = new FlagValue(Boolean.FALSE);
}
