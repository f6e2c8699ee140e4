package gc;

import java.util.Arrays;

/** Stand-in for Kotlin's ArraysKt.copyOfRange (R8 name). */
public final class h_2 {
    private h_2() {
    }

    public static byte[] o(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }
}
