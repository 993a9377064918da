/*
 * Encoder for DurationLog values, shared through the static INSTANCE. Its static initializer tags
 * errorCode as 1 and durationMs as 2, and encode casts its arguments to DurationLog and
 * ObjectEncoderContext.
 */
package app.proto;

import java.io.IOException;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

public final class DurationEncoder implements ObjectEncoder {
    public static final DurationEncoder INSTANCE = new DurationEncoder(0);

    static {
        FieldDescriptor.Builder errorCode = new FieldDescriptor.Builder("errorCode");
        FieldDescriptorBuilder errorCodeTag = new FieldDescriptorBuilder();
        errorCodeTag.tag = 1;
        // This call pairs tag holder 1 with errorCode's builder and returns the builder for
        // durationMs, which then gets tag 2 and is closed by tagAndBuild.
        FieldDescriptor.Builder durationMs = FieldTagChain.tagAndNext(errorCodeTag, errorCode, "durationMs");
        FieldDescriptorBuilder durationMsTag = new FieldDescriptorBuilder();
        durationMsTag.tag = 2;
        FieldTagFinisher.tagAndBuild(durationMsTag, durationMs);
    }

    public DurationEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        DurationLog durationLog = (DurationLog) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    public DurationEncoder(int unused) {
    }
}
