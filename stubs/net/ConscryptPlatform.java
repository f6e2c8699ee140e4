package net;

/** Stand-in for OkHttp's ConscryptPlatform check: whether Conscrypt is available; it is not here. */
public final class ConscryptPlatform {
    public static final boolean IS_SUPPORTED = false;

    private ConscryptPlatform() {
    }
}
