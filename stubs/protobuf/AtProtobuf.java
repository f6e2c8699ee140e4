package protobuf;

/** Stand-in for Firebase encoders' AtProtobuf annotation builder: holds a field tag. */
public class AtProtobuf {
    public final int kind;
    public int tag;

    public AtProtobuf(int kind) {
        this.kind = kind;
    }
}
