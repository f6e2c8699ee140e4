package protobuf;

import app.analytics.FieldDescriptor;

/** Stand-in for Firebase encoders' field chaining helpers. */
public final class EncodingUtils {
    private EncodingUtils() {
    }

    public static FieldDescriptor nextField(AtProtobuf tag, FieldDescriptor previous, String name) {
        return new FieldDescriptor(name);
    }

    public static void lastField(AtProtobuf tag, FieldDescriptor field) {
    }

    public static void requireValue(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
