package com.google.android.gms.internal.ads;

import java.util.AbstractSet;

/** Stand-in for a Guava set base (shaded in AdMob, R8 name). */
public abstract class f01 extends AbstractSet {
    public f01(int kind) {
    }
}
