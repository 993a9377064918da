/*
 * Encoder for ModelPlaceholderG values, shared through the static INSTANCE. Its static initializer
 * declares one field, errorCode, tagged 1, and encode casts its arguments to ModelPlaceholderG and
 * ObjectEncoderContext.
 */
package app.proto;

import java.io.IOException;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

public final class ErrorCodeEncoder2 implements ObjectEncoder {
    public static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2(0);

    static {
        FieldDescriptor.Builder errorCode = new FieldDescriptor.Builder("errorCode");
        FieldDescriptorBuilder errorCodeTag = new FieldDescriptorBuilder();
        errorCodeTag.tag = 1;
        // A single field needs no chain step, so the tag goes straight to tagAndBuild.
        FieldTagFinisher.tagAndBuild(errorCodeTag, errorCode);
    }

    public ErrorCodeEncoder2() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        ModelPlaceholderG modelPlaceholderG = (ModelPlaceholderG) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    public ErrorCodeEncoder2(int unused) {
    }
}
