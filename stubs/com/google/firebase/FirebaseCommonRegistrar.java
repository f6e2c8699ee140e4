package com.google.firebase;

/** Stand-in for Firebase's FirebaseCommonRegistrar: makes a value safe for a version string. */
public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
