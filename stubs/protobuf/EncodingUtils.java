package protobuf;

import app.analytics.FieldDescriptor;
import com.google.android.gms.internal.ads.wn0;

/** Stand-in for Firebase encoders' field chaining helpers. */
public final class EncodingUtils {
    private EncodingUtils() {
    }

    public static FieldDescriptor nextField(wn0 tag, FieldDescriptor previous, String name) {
        return new FieldDescriptor(name);
    }

    public static void lastField(wn0 tag, FieldDescriptor field) {
    }

    public static void requireValue(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
