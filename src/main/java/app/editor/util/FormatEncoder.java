package app.editor.util;

import app.analytics.FieldDescriptor;
import com.google.android.gms.internal.ads.wn0;
import encoders.Encoder;
import encoders.EncoderContext;
import encoding.FieldBuilder;
import protobuf.EncodingUtils;

/**
 * Registers a single field, format, under tag 1.
 */
public final class FormatEncoder implements Encoder {
    public static final FormatEncoder INSTANCE = new FormatEncoder();

    static {
        FieldDescriptor format = FieldBuilder.of("format");
        wn0 formatTag = new wn0(15);
        formatTag.b = 1;
        EncodingUtils.lastField(formatTag, format);
    }

    @Override
    public final void encode(Object value, Object context) {
        EncodingUtils.requireValue(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
