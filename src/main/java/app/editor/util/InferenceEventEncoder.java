package app.editor.util;

import app.analytics.FieldDescriptor;
import com.google.android.gms.internal.ads.wn0;
import encoders.Encoder;
import encoders.EncoderContext;
import encoding.FieldBuilder;
import protobuf.EncodingUtils;

/**
 * The static block registers three fields whose tag numbers 1, 2 and 3 follow declaration order.
 * Each tag is set on its holder before the next field is chained.
 */
public final class InferenceEventEncoder implements Encoder {
    public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

    static {
        FieldDescriptor logEventKey = FieldBuilder.of("logEventKey");
        wn0 logEventKeyTag = new wn0(15);
        logEventKeyTag.b = 1;
        FieldDescriptor eventCount = EncodingUtils.nextField(logEventKeyTag, logEventKey, "eventCount");
        wn0 eventCountTag = new wn0(15);
        eventCountTag.b = 2;
        FieldDescriptor inferenceDurationStats = EncodingUtils.nextField(eventCountTag, eventCount, "inferenceDurationStats");
        wn0 inferenceDurationStatsTag = new wn0(15);
        inferenceDurationStatsTag.b = 3;
        EncodingUtils.lastField(inferenceDurationStatsTag, inferenceDurationStats);
    }

    @Override
    public final void encode(Object value, Object context) {
        EncodingUtils.requireValue(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
