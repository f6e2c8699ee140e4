package ae;

/** Stand-in for okio's ByteString (R8 name): bytes with their cached UTF-8 text. */
public class h_2 {
    public static final h_2 d = new h_2(new byte[0]);
    public final byte[] a;
    public String c;

    public h_2(byte[] data) {
        this.a = data;
    }
}
