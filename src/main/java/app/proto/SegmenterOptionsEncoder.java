/*
 * Encoder for SegmenterOptionsLog values, shared through the static INSTANCE. Its static
 * initializer tags errorCode as 1 and subjectSegmenterOptions as 2, and encode casts its arguments
 * to SegmenterOptionsLog and ObjectEncoderContext.
 */
package app.proto;

import java.io.IOException;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

public final class SegmenterOptionsEncoder implements ObjectEncoder {
    public static final SegmenterOptionsEncoder INSTANCE = new SegmenterOptionsEncoder(0);

    static {
        FieldDescriptor.Builder errorCode = new FieldDescriptor.Builder("errorCode");
        FieldDescriptorBuilder errorCodeTag = new FieldDescriptorBuilder();
        errorCodeTag.tag = 1;
        // Tag holder 1 and errorCode's builder go in with the next field's name, and the returned
        // builder for subjectSegmenterOptions is tagged 2 and finished by tagAndBuild.
        FieldDescriptor.Builder subjectSegmenterOptions = FieldTagChain.tagAndNext(errorCodeTag, errorCode, "subjectSegmenterOptions");
        FieldDescriptorBuilder subjectSegmenterOptionsTag = new FieldDescriptorBuilder();
        subjectSegmenterOptionsTag.tag = 2;
        FieldTagFinisher.tagAndBuild(subjectSegmenterOptionsTag, subjectSegmenterOptions);
    }

    public SegmenterOptionsEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        SegmenterOptionsLog segmenterOptionsLog = (SegmenterOptionsLog) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    public SegmenterOptionsEncoder(int unused) {
    }
}
