package com.google.android.gms.internal.ads;

/** Stand-in for AdMob's mediation adapter creator: no mediation adapters exist here. */
public final class MediationAdapterCreator {
}
