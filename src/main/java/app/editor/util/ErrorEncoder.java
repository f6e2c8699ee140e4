/*
 * Declares, once in its static block, the field layout an Encoder uses for an error record:
 * errorCode, isColdCall, imageInfo and options with tags 1 to 4, linked in order by nextField and
 * closed by lastField. The shared INSTANCE is the single object callers use.
 */
package app.editor.util;

import app.analytics.FieldDescriptor;
import protobuf.AtProtobuf;
import encoders.Encoder;
import encoders.EncoderContext;
import encoding.FieldBuilder;
import protobuf.EncodingUtils;

public final class ErrorEncoder implements Encoder {
    public static final ErrorEncoder INSTANCE = new ErrorEncoder();

    static {
        // Each AtProtobuf gets its tag before it is passed on with the next field name, so tag
        // order follows field order.
        FieldDescriptor errorCode = FieldBuilder.of("errorCode");
        AtProtobuf errorCodeTag = new AtProtobuf(15);
        errorCodeTag.tag = 1;
        FieldDescriptor isColdCall = EncodingUtils.nextField(errorCodeTag, errorCode, "isColdCall");
        AtProtobuf isColdCallTag = new AtProtobuf(15);
        isColdCallTag.tag = 2;
        FieldDescriptor imageInfo = EncodingUtils.nextField(isColdCallTag, isColdCall, "imageInfo");
        AtProtobuf imageInfoTag = new AtProtobuf(15);
        imageInfoTag.tag = 3;
        FieldDescriptor options = EncodingUtils.nextField(imageInfoTag, imageInfo, "options");
        AtProtobuf optionsTag = new AtProtobuf(15);
        optionsTag.tag = 4;
        EncodingUtils.lastField(optionsTag, options);
    }

    @Override
    public final void encode(Object value, Object context) {
        EncodingUtils.requireValue(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
