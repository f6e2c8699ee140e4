package compat;

/** Stand-in for AndroidX ContextCompat's lock. */
public final class ResourceLock {
    public static final Object LOCK = new Object();

    private ResourceLock() {
    }
}
