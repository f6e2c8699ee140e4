package com.google.android.gms.internal.ads;

/** Stand-in for AdMob's compiled-in flags: each answers its default value through m(). */
public final class cg {
    public static final cg a = new cg(Boolean.FALSE);
    public static final cg b = new cg(Boolean.FALSE);
    public static final cg d = new cg(Boolean.FALSE);

    private final Object value;

    private cg(Object value) {
        this.value = value;
    }

    public Object m() {
        return value;
    }
}
