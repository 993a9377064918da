/*
 * Serializer for EventType values, registered for that class in ProtoConfigurator. The static
 * block sets up two fields: eventType with tag 1, chained via ProtoFieldChain.next to errorCode
 * with tag 2. ProtoFieldChainEnd.finish receives the errorCode builder and its tag.
 */
package app.proto;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class EventTypeEncoder implements ObjectEncoder {
    public static final EventTypeEncoder INSTANCE = new EventTypeEncoder(0);

    static {
        FieldDescriptor.Builder eventTypeField = FieldDescriptor.builder("eventType");
        ProtoTagBuilder eventTypeTag = new ProtoTagBuilder();
        eventTypeTag.tag = 1;
        FieldDescriptor.Builder errorCodeField =
                ProtoFieldChain.next(eventTypeTag, eventTypeField, "errorCode");
        ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
        errorCodeTag.tag = 2;
        ProtoFieldChainEnd.finish(errorCodeTag, errorCodeField);
    }

    public EventTypeEncoder() {}

    public EventTypeEncoder(int unused) {}

    @Override
    public final void encode(Object entry, Object ctx) throws IOException {
        // Non-EventType entries throw ClassCastException at this cast.
        EventType cfg = (EventType) entry;
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        throw null;
    }
}
