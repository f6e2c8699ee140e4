package com.google.android.gms.internal.measurement;

import app.supplier.Supplier;

/** Stand-in for Firebase Analytics measurement: supplier of a flag group. */
public class oa {
    public static final Supplier b = na_2::new;
}
