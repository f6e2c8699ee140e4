package com.google.android.gms.internal.ads;

/** Stand-in for AdMob internals (R8 name): the search-ad path flag. */
public final class sf {
    public static final Flag d = new Flag("");

    private sf() {
    }

    /** One flag. */
    public static class Flag {
        public final Object value;

        public Flag(Object value) {
            this.value = value;
        }

        public Object m() {
            return value;
        }
    }
}
