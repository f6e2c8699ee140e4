package c6;

/** Stand-in for okio's hex digit decoding (R8 name). */
public final class a0 {
    private a0() {
    }

    public static int a(char c) {
        int digit = Character.digit(c, 16);
        if (digit < 0) {
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }
        return digit;
    }
}
