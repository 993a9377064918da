/*
 * Serializer for MetricsLogEvent values, registered for that class in ProtoConfigurator. The
 * static block numbers three fields in chain order: logEventKey 1, eventCount 2 and
 * inferenceDurationStats 3. ProtoFieldChain.next receives each tagged builder and the next name
 * and returns that name's builder. The inferenceDurationStats pair goes to
 * ProtoFieldChainEnd.finish.
 */
package app.proto;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class MetricsLogEventEncoder implements ObjectEncoder {
    public static final MetricsLogEventEncoder INSTANCE = new MetricsLogEventEncoder(0);

    static {
        FieldDescriptor.Builder logEventKeyField = FieldDescriptor.builder("logEventKey");
        ProtoTagBuilder logEventKeyTag = new ProtoTagBuilder();
        logEventKeyTag.tag = 1;
        FieldDescriptor.Builder eventCountField =
                ProtoFieldChain.next(logEventKeyTag, logEventKeyField, "eventCount");
        ProtoTagBuilder eventCountTag = new ProtoTagBuilder();
        eventCountTag.tag = 2;
        FieldDescriptor.Builder inferenceDurationStatsField =
                ProtoFieldChain.next(eventCountTag, eventCountField, "inferenceDurationStats");
        ProtoTagBuilder inferenceDurationStatsTag = new ProtoTagBuilder();
        inferenceDurationStatsTag.tag = 3;
        ProtoFieldChainEnd.finish(inferenceDurationStatsTag, inferenceDurationStatsField);
    }

    public MetricsLogEventEncoder() {}

    public MetricsLogEventEncoder(int unused) {}

    @Override
    public final void encode(Object entry, Object ctx) throws IOException {
        // A non-MetricsLogEvent entry or a context of another type throws ClassCastException here.
        MetricsLogEvent cfg = (MetricsLogEvent) entry;
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        throw null;
    }
}
