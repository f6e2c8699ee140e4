package app.encoding;

import encoders.Encoder;
import encoders.EncoderContext;
import encoders.EncodingException;
import protoencoding.ProtoEncoding;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Encoder chosen by kind: kind 1 writes the key and value of a map entry,
 * every other kind fails because no encoder is known for the type.
 */
public final class ObjectEncoder implements Encoder {
	public final int kind;
	
	public ObjectEncoder(int i) {
		kind = i;
	}
	@Override
	public final void encode(Object obj, Object ctx) throws IOException {
		// Only kind 1 encodes. Kind 0 and every other kind throw the same exception, and a null
		// obj throws before the message is built.
		switch (kind) {
			case 0: {
				final EncoderContext encoderContext = (EncoderContext) ctx;
				throw new EncodingException("Couldn't find encoder for type "
						+ obj.getClass().getCanonicalName());
			}
			case 1: {
				final java.util.Map.Entry val = (java.util.Map.Entry) obj;
				final EncoderContext ctx2 = (EncoderContext) ctx;
				Charset charset = ProtoEncoding.CHARSET;
				// The key is added before the value. Both come from the entry as they are,
				// including nulls.
				ctx2.add(ProtoEncoding.MAP_KEY, val.getKey());
				ctx2.add(ProtoEncoding.MAP_VALUE, val.getValue());
				return;
			}
			default: {
				final EncoderContext encoderContext = (EncoderContext) ctx;
				throw new EncodingException("Couldn't find encoder for type "
						+ obj.getClass().getCanonicalName());
			}
		}
	}
}
