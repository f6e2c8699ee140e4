/*
 * Declares, once in its static block, the field layout an Encoder uses: languageOption,
 * isUsingLegacyApi and sdkVersion, linked by nextField and closed by lastField. Callers use the
 * shared INSTANCE.
 */
package app.editor.util;

import app.analytics.FieldDescriptor;
import protobuf.AtProtobuf;
import encoders.Encoder;
import encoders.EncoderContext;
import encoding.FieldBuilder;
import protobuf.EncodingUtils;

public final class LanguageOptionEncoder implements Encoder {
    public static final LanguageOptionEncoder INSTANCE = new LanguageOptionEncoder();

    static {
        FieldDescriptor languageOption = FieldBuilder.of("languageOption");
        AtProtobuf languageOptionTag = new AtProtobuf(15);
        // Tags here begin at 3, so the three fields carry tags 3, 4 and 5 rather than 1 to 3.
        languageOptionTag.tag = 3;
        FieldDescriptor isUsingLegacyApi = EncodingUtils.nextField(languageOptionTag, languageOption, "isUsingLegacyApi");
        AtProtobuf isUsingLegacyApiTag = new AtProtobuf(15);
        isUsingLegacyApiTag.tag = 4;
        FieldDescriptor sdkVersion = EncodingUtils.nextField(isUsingLegacyApiTag, isUsingLegacyApi, "sdkVersion");
        AtProtobuf sdkVersionTag = new AtProtobuf(15);
        sdkVersionTag.tag = 5;
        EncodingUtils.lastField(sdkVersionTag, sdkVersion);
    }

    @Override
    public final void encode(Object value, Object context) {
        EncodingUtils.requireValue(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
