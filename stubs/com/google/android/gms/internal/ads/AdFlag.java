package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob feature flag key: a name and the value used when nothing overrides it. */
public final class AdFlag {
    public final String name;
    public final Object defaultValue;

    public AdFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
