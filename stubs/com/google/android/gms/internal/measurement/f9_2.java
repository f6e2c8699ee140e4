package com.google.android.gms.internal.measurement;

import app.supplier.Supplier;

/** Stand-in for Firebase Analytics measurement: supplier of a flag group. */
public class f9_2 {
    public static final Supplier b = h9_2::new;
}
