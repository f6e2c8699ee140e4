package protoencoding;

import app.analytics.FieldDescriptor;
import java.nio.charset.Charset;

/** Stand-in for Firebase encoders' proto constants: charset and the map entry fields. */
public final class ProtoEncoding {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    public static final FieldDescriptor MAP_KEY = new FieldDescriptor("key");
    public static final FieldDescriptor MAP_VALUE = new FieldDescriptor("value");

    private ProtoEncoding() {
    }
}
