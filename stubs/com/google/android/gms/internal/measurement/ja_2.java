package com.google.android.gms.internal.measurement;

import app.supplier.Supplier;

/** Stand-in for Firebase Analytics measurement: supplier of a flag group. */
public class ja_2 {
    public static final Supplier b = ma_2::new;
}
