/*
 * Encoder for FormatLog values, shared through the static INSTANCE. Its static initializer
 * declares one field, format, with tag 1, and encode casts its arguments to FormatLog and
 * ObjectEncoderContext.
 */
package app.proto;

import java.io.IOException;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

public final class FormatEncoder implements ObjectEncoder {
    public static final FormatEncoder INSTANCE = new FormatEncoder(0);

    static {
        FieldDescriptor.Builder format = new FieldDescriptor.Builder("format");
        FieldDescriptorBuilder formatTag = new FieldDescriptorBuilder();
        formatTag.tag = 1;
        // With one field there is nothing to chain, so tagAndBuild is called directly.
        FieldTagFinisher.tagAndBuild(formatTag, format);
    }

    public FormatEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        FormatLog formatLog = (FormatLog) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    public FormatEncoder(int unused) {
    }
}
