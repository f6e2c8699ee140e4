package com.google.android.gms.internal.measurement;

/** Stand-in for Firebase Analytics measurement: one boolean flag with its default value. */
public class FlagValue {
    public final Object value;

    public FlagValue(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}
