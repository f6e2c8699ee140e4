package encoders;

import java.io.IOException;

/** Stand-in for Firebase encoders' ObjectEncoderContext: takes named fields. */
public interface EncoderContext {
    EncoderContext add(Object field, Object value) throws IOException;
}
