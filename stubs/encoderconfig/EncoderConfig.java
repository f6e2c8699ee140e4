package encoderconfig;

import encoders.Encoder;

/** Stand-in for Firebase encoders' EncoderConfig. */
public interface EncoderConfig {
    EncoderConfig registerEncoder(Class type, Encoder encoder);
}
