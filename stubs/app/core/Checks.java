package app.core;

/** Stand-in for Google's Preconditions.checkNotNull with a message. */
public final class Checks {
    private Checks() {
    }

    public static Object requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
