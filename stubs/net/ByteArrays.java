package net;

/** Stand-in for okio's empty byte array. */
public final class ByteArrays {
    public static final byte[] empty = new byte[0];

    private ByteArrays() {
    }
}
