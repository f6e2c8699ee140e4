package app.encoding;

/** Stand-in for Firebase encoders' default value encoders: 0 strings, 1 booleans. */
public class ValueEncoder {
    public final int kind;

    public ValueEncoder(int kind) {
        this.kind = kind;
    }
}
