/*
 * Encoder singleton whose static initializer builds field descriptors for "confidence" and
 * "languageCode". Each is paired with an AtProtobuf whose tag is set to 1 and then 2, and they are
 * chained through FieldDescriptorChain. encode checks its argument and casts the context to
 * EncoderContext.
 */
package app.core;

import shared.FieldDescriptorChain;
import protobuf.AtProtobuf;

import encoders.EncoderContext;
import encoding.FieldBuilder;
import encoders.Encoder;
import shared.FieldDescriptorBuilder;
import support.ObjectChecks;

public final class LanguageCodeEncoder implements Encoder {
    public static final LanguageCodeEncoder INSTANCE = new LanguageCodeEncoder();

    static {
        FieldDescriptorBuilder builder = FieldBuilder.create("confidence");
        AtProtobuf builder0 = new AtProtobuf(16);
        builder0.tag = 1;
        // nextField takes the tag-1 protobuf together with the "confidence" builder, and returns
        // the builder for "languageCode". lastField then closes the chain with tag 2.
        FieldDescriptorBuilder builder1 = FieldDescriptorChain.nextField(builder0, builder, "languageCode");
        AtProtobuf builder2 = new AtProtobuf(16);
        builder2.tag = 2;
        FieldDescriptorChain.lastField(builder2, builder1);
    }

    @Override
    public final void encode(Object languageIdentification, Object encoderContext) {
        ObjectChecks.check(languageIdentification);
        EncoderContext context = (EncoderContext) encoderContext;
        throw null;
    }
}
