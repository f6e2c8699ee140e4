package net;

/** Stand-in for okio's ByteString: bytes with their cached UTF-8 text. */
public class ByteString {
    public final byte[] data;
    public String utf8;

    public ByteString(byte[] data) {
        this.data = data;
    }
}
