/*
 * Stateless static helpers for angle math and null checks.
 */
package app.analytics;

/**
 * Angle helpers for the hue ring: angles are in degrees, measured in screen coordinates.
 */
public final class AngleUtils {
    private AngleUtils() {
    }

    /** Brings any angle into [0, 360): -30 gives 330 and 370 gives 10. */
    public static float normalizeAngle(float angle) {
        // Java's % keeps the dividend's sign, so -30 % 360 stays -30 and needs the added 360; 720
        // gives 0.
        float result = angle % 360.0f;
        if (result < 0.0f) {
            result += 360.0f;
        }
        return result;
    }

    /** Direction of the vector (dx, dy) in degrees; y grows downwards, so (0, 1) gives 90. */
    public static float angleOf(float dx, float dy) {
        // atan2 returns values from -180 to 180, so (0, -1) gives -90; pass it to normalizeAngle
        // to get 270.
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    /** Fails with the expression's name when a value that must not be null is null. */
    public static void requireValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void requireParameter(Object value, String name) {
        // Same check and same message as checkNotNullParameter.
        checkNotNullParameter(value, name);
    }

    /** Fails with the parameter's name when a non-null parameter is null. */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static int compare(int a, int b) {
        // Negative, zero or positive as a is less than, equal to or greater than b, without the
        // overflow a - b could hit.
        return Integer.compare(a, b);
    }
}
