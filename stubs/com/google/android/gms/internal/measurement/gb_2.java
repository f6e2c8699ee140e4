package com.google.android.gms.internal.measurement;

import app.supplier.Supplier;

/** Stand-in for Firebase Analytics measurement: supplier of a flag group. */
public class gb_2 {
    public static final Supplier b = ib_2::new;
}
