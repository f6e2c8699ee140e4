package com.google.android.gms.internal.ads;

import java.util.AbstractSet;

/** Stand-in for Guava's Sets.ImprovedAbstractSet (shaded in AdMob). */
public abstract class ImprovedAbstractSet extends AbstractSet {
    public ImprovedAbstractSet(int kind) {
    }
}
