package com.google.android.gms.internal.measurement;

/** Stand-in for Firebase Analytics measurement: a flag group. */
public interface fb_2 {
}
