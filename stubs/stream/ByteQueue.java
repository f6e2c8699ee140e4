package stream;

import java.nio.charset.StandardCharsets;

/** Stand-in for okio's Buffer: bytes and hex digits written, read back as text. */
public class ByteQueue {
    private final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();

    public ByteQueue writeByte(int b) {
        bytes.write(b);
        return this;
    }

    public ByteQueue writeHex(long value) {
        byte[] hex = Long.toHexString(value).getBytes(StandardCharsets.US_ASCII);
        bytes.write(hex, 0, hex.length);
        return this;
    }

    public String readText() {
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        bytes.reset();
        return text;
    }
}
