package support;

/** Stand-in for Firebase encoders' null check of a value. */
public final class ObjectChecks {
    private ObjectChecks() {
    }

    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
