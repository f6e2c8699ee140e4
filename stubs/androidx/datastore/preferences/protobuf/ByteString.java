package androidx.datastore.preferences.protobuf;

/** Stand-in for DataStore's shaded protobuf ByteString. */
public class ByteString {
    public final byte[] bytes;

    /**
     * Keeps the caller's array without copying it, unlike protobuf's ByteString, which copies its
     * input in copyFrom and is immutable.
     */
    public ByteString(byte[] bytes) {
        this.bytes = bytes;
    }
}
