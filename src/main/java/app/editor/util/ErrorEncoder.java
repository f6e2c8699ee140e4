package app.editor.util;

import app.analytics.FieldDescriptor;
import com.google.android.gms.internal.ads.wn0;
import encoders.Encoder;
import encoders.EncoderContext;
import encoding.FieldBuilder;
import protobuf.EncodingUtils;

/**
 * Four fields get tags 1 to 4 in this order: errorCode, isColdCall, imageInfo and options.
 */
public final class ErrorEncoder implements Encoder {
    public static final ErrorEncoder INSTANCE = new ErrorEncoder();

    static {
        FieldDescriptor errorCode = FieldBuilder.of("errorCode");
        wn0 errorCodeTag = new wn0(15);
        errorCodeTag.b = 1;
        FieldDescriptor isColdCall = EncodingUtils.nextField(errorCodeTag, errorCode, "isColdCall");
        wn0 isColdCallTag = new wn0(15);
        isColdCallTag.b = 2;
        FieldDescriptor imageInfo = EncodingUtils.nextField(isColdCallTag, isColdCall, "imageInfo");
        wn0 imageInfoTag = new wn0(15);
        imageInfoTag.b = 3;
        FieldDescriptor options = EncodingUtils.nextField(imageInfoTag, imageInfo, "options");
        wn0 optionsTag = new wn0(15);
        optionsTag.b = 4;
        EncodingUtils.lastField(optionsTag, options);
    }

    @Override
    public final void encode(Object value, Object context) {
        EncodingUtils.requireValue(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
