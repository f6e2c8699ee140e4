package app.editor.util;

import app.analytics.FieldDescriptor;
import com.google.android.gms.internal.ads.wn0;
import encoders.Encoder;
import encoders.EncoderContext;
import encoding.FieldBuilder;
import protobuf.EncodingUtils;

/**
 * Unlike the other encoders here, tags start at 3: languageOption is 3, isUsingLegacyApi is 4 and
 * sdkVersion is 5.
 */
public final class LanguageOptionEncoder implements Encoder {
    public static final LanguageOptionEncoder INSTANCE = new LanguageOptionEncoder();

    static {
        FieldDescriptor languageOption = FieldBuilder.of("languageOption");
        wn0 languageOptionTag = new wn0(15);
        languageOptionTag.b = 3;
        FieldDescriptor isUsingLegacyApi = EncodingUtils.nextField(languageOptionTag, languageOption, "isUsingLegacyApi");
        wn0 isUsingLegacyApiTag = new wn0(15);
        isUsingLegacyApiTag.b = 4;
        FieldDescriptor sdkVersion = EncodingUtils.nextField(isUsingLegacyApiTag, isUsingLegacyApi, "sdkVersion");
        wn0 sdkVersionTag = new wn0(15);
        sdkVersionTag.b = 5;
        EncodingUtils.lastField(sdkVersionTag, sdkVersion);
    }

    @Override
    public final void encode(Object value, Object context) {
        EncodingUtils.requireValue(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
