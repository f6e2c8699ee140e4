/*
 * Declares, once in its static block, the field layout an Encoder uses for an inference event:
 * logEventKey, eventCount and inferenceDurationStats with tags 1 to 3, linked by nextField and
 * closed by lastField. The shared INSTANCE is the object callers use.
 */
package app.editor.util;

import app.analytics.FieldDescriptor;
import protobuf.AtProtobuf;
import encoders.Encoder;
import encoders.EncoderContext;
import encoding.FieldBuilder;
import protobuf.EncodingUtils;

public final class InferenceEventEncoder implements Encoder {
    public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

    static {
        // Each tag is set before its AtProtobuf is passed along with the next field name.
        FieldDescriptor logEventKey = FieldBuilder.of("logEventKey");
        AtProtobuf logEventKeyTag = new AtProtobuf(15);
        logEventKeyTag.tag = 1;
        FieldDescriptor eventCount = EncodingUtils.nextField(logEventKeyTag, logEventKey, "eventCount");
        AtProtobuf eventCountTag = new AtProtobuf(15);
        eventCountTag.tag = 2;
        FieldDescriptor inferenceDurationStats = EncodingUtils.nextField(eventCountTag, eventCount, "inferenceDurationStats");
        AtProtobuf inferenceDurationStatsTag = new AtProtobuf(15);
        inferenceDurationStatsTag.tag = 3;
        EncodingUtils.lastField(inferenceDurationStatsTag, inferenceDurationStats);
    }

    @Override
    public final void encode(Object value, Object context) {
        EncodingUtils.requireValue(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
