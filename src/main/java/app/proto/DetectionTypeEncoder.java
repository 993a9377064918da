/*
 * Encoder for DetectionTypeLog values, shared through the static INSTANCE. Its static initializer
 * declares the single field detectionType with tag 1, and encode casts its arguments to
 * DetectionTypeLog and ObjectEncoderContext.
 */
package app.proto;

import java.io.IOException;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

public final class DetectionTypeEncoder implements ObjectEncoder {
    public static final DetectionTypeEncoder INSTANCE = new DetectionTypeEncoder(0);

    static {
        FieldDescriptor.Builder detectionType = new FieldDescriptor.Builder("detectionType");
        FieldDescriptorBuilder detectionTypeTag = new FieldDescriptorBuilder();
        detectionTypeTag.tag = 1;
        // With only one field there is no chain step, so the tagged builder goes straight to
        // tagAndBuild.
        FieldTagFinisher.tagAndBuild(detectionTypeTag, detectionType);
    }

    public DetectionTypeEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        DetectionTypeLog detectionTypeLog = (DetectionTypeLog) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    public DetectionTypeEncoder(int unused) {
    }
}
