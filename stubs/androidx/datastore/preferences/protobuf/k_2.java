package androidx.datastore.preferences.protobuf;

/** Stand-in for DataStore's shaded protobuf ByteString. */
public class k_2 {
    public final byte[] bytes;

    public k_2(byte[] bytes) {
        this.bytes = bytes;
    }
}
