package net;

/** Stand-in for okio's hex digit decoding. */
public final class HexDigits {
    private HexDigits() {
    }

    public static int decode(char c) {
        // Unlike okio, which takes only 0-9, a-f and A-F, Character.digit here also accepts other
        // Unicode digits and fullwidth letters.
        int digit = Character.digit(c, 16);
        if (digit < 0) {
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }
        return digit;
    }
}
