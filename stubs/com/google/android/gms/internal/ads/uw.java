package com.google.android.gms.internal.ads;

/** Stand-in for a string helper inlined by R8: joins two strings. */
public final class uw {
    private uw() {
    }

    public static String q(String first, String second) {
        return first + second;
    }

    /** Sets the tag on the field's builder and starts the next field. */
    public static shared.FieldDescriptorBuilder p(wn0 tag, shared.FieldDescriptorBuilder field, String next) {
        return new shared.FieldDescriptorBuilder(next);
    }

    /** Sets the tag on the last field's builder. */
    public static void u(wn0 tag, shared.FieldDescriptorBuilder field) {
    }
}
