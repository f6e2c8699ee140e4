package app.core;

import com.google.android.gms.internal.ads.uw;
import com.google.android.gms.internal.ads.wn0;

import encoders.EncoderContext;
import encoding.FieldBuilder;
import encoders.Encoder;
import shared.FieldDescriptorBuilder;
import support.ObjectChecks;

/**
 * Stateless encoder shared through INSTANCE; its field metadata is built once, in the static
 * initializer.
 */
public final class LanguageCodeEncoder implements Encoder {
    public static final LanguageCodeEncoder INSTANCE = new LanguageCodeEncoder();

    static {
        // Field numbers follow the order set up here: confidence gets 1, languageCode gets 2.
        FieldDescriptorBuilder builder = FieldBuilder.create("confidence");
        wn0 builder0 = new wn0(16);
        builder0.b = 1;
        FieldDescriptorBuilder builder1 = uw.p(builder0, builder, "languageCode");
        wn0 builder2 = new wn0(16);
        builder2.b = 2;
        uw.u(builder2, builder1);
    }

    @Override
    public final void encode(Object languageIdentification, Object encoderContext) {
        ObjectChecks.check(languageIdentification);
        EncoderContext context = (EncoderContext) encoderContext;
        throw null;
    }
}
