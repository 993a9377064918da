/*
 * Encoder for LatencyLog values, shared through the static INSTANCE. Its static initializer tags
 * latencyMs as 1 and logSceneBrightness as 2, and encode casts its arguments to LatencyLog and
 * ObjectEncoderContext.
 */
package app.proto;

import java.io.IOException;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

public final class LatencyEncoder implements ObjectEncoder {
    public static final LatencyEncoder INSTANCE = new LatencyEncoder(0);

    static {
        FieldDescriptor.Builder latencyMs = new FieldDescriptor.Builder("latencyMs");
        FieldDescriptorBuilder latencyMsTag = new FieldDescriptorBuilder();
        latencyMsTag.tag = 1;
        // Tag holder 1 goes in with latencyMs's builder, and the returned builder for
        // logSceneBrightness is then tagged 2 and closed by tagAndBuild.
        FieldDescriptor.Builder logSceneBrightness = FieldTagChain.tagAndNext(latencyMsTag, latencyMs, "logSceneBrightness");
        FieldDescriptorBuilder logSceneBrightnessTag = new FieldDescriptorBuilder();
        logSceneBrightnessTag.tag = 2;
        FieldTagFinisher.tagAndBuild(logSceneBrightnessTag, logSceneBrightness);
    }

    public LatencyEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        LatencyLog latencyLog = (LatencyLog) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    public LatencyEncoder(int unused) {
    }
}
