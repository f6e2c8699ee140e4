/*
 * Declares, once in its static block, the one-field layout an Encoder uses: format with tag 1,
 * closed by lastField. Callers use the shared INSTANCE.
 */
package app.editor.util;

import app.analytics.FieldDescriptor;
import protobuf.AtProtobuf;
import encoders.Encoder;
import encoders.EncoderContext;
import encoding.FieldBuilder;
import protobuf.EncodingUtils;

public final class FormatEncoder implements Encoder {
    public static final FormatEncoder INSTANCE = new FormatEncoder();

    static {
        FieldDescriptor format = FieldBuilder.of("format");
        AtProtobuf formatTag = new AtProtobuf(15);
        formatTag.tag = 1;
        EncodingUtils.lastField(formatTag, format);
    }

    @Override
    public final void encode(Object value, Object context) {
        EncodingUtils.requireValue(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
