package encoders;

import java.io.IOException;

/** Stand-in for Firebase encoders' ObjectEncoder: writes a value through an encoder context. */
public interface Encoder {
    void encode(Object value, Object context) throws IOException;
}
