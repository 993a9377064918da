/*
 * Serializer for CommonLogEvent values, registered for that class in ProtoConfigurator. The static
 * block builds three field descriptors in tag order: inferenceCommonLogEvent as 1, options as 2
 * and imageInfo as 3. ProtoFieldChain.next turns each tagged builder plus the next name into that
 * name's builder. ProtoFieldChainEnd.finish receives the imageInfo builder with its tag.
 */
package app.proto;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class CommonLogEventEncoder implements ObjectEncoder {
    public static final CommonLogEventEncoder INSTANCE = new CommonLogEventEncoder(0);

    static {
        FieldDescriptor.Builder inferenceCommonLogEventField =
                FieldDescriptor.builder("inferenceCommonLogEvent");
        ProtoTagBuilder inferenceCommonLogEventTag = new ProtoTagBuilder();
        inferenceCommonLogEventTag.tag = 1;
        FieldDescriptor.Builder optionsField =
                ProtoFieldChain.next(inferenceCommonLogEventTag, inferenceCommonLogEventField, "options");
        ProtoTagBuilder optionsTag = new ProtoTagBuilder();
        optionsTag.tag = 2;
        FieldDescriptor.Builder imageInfoField =
                ProtoFieldChain.next(optionsTag, optionsField, "imageInfo");
        ProtoTagBuilder imageInfoTag = new ProtoTagBuilder();
        imageInfoTag.tag = 3;
        ProtoFieldChainEnd.finish(imageInfoTag, imageInfoField);
    }

    public CommonLogEventEncoder() {}

    public CommonLogEventEncoder(int unused) {}

    @Override
    public final void encode(Object entry, Object ctx) throws IOException {
        // The entry has to be a CommonLogEvent and the context an ObjectEncoderContext; other
        // types throw ClassCastException here.
        CommonLogEvent cfg = (CommonLogEvent) entry;
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        throw null;
    }
}
