/*
 * Serializer for DetectionResult values, registered for that class in ProtoConfigurator. The
 * static block declares five fields with consecutive tags: errorCode 1, hasResult 2, isColdCall 3,
 * imageInfo 4 and detectorOptions 5. Each step creates a fresh ProtoTagBuilder and sets its tag
 * before handing it, with the current builder, to ProtoFieldChain.next, which yields the builder
 * for the next name. The chain ends at ProtoFieldChainEnd.finish with detectorOptions.
 */
package app.proto;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class DetectionResultEncoder implements ObjectEncoder {
    public static final DetectionResultEncoder INSTANCE = new DetectionResultEncoder(0);

    static {
        FieldDescriptor.Builder errorCodeField = FieldDescriptor.builder("errorCode");
        ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
        errorCodeTag.tag = 1;
        FieldDescriptor.Builder hasResultField =
                ProtoFieldChain.next(errorCodeTag, errorCodeField, "hasResult");
        ProtoTagBuilder hasResultTag = new ProtoTagBuilder();
        hasResultTag.tag = 2;
        FieldDescriptor.Builder isColdCallField =
                ProtoFieldChain.next(hasResultTag, hasResultField, "isColdCall");
        ProtoTagBuilder isColdCallTag = new ProtoTagBuilder();
        isColdCallTag.tag = 3;
        FieldDescriptor.Builder imageInfoField =
                ProtoFieldChain.next(isColdCallTag, isColdCallField, "imageInfo");
        ProtoTagBuilder imageInfoTag = new ProtoTagBuilder();
        imageInfoTag.tag = 4;
        FieldDescriptor.Builder detectorOptionsField =
                ProtoFieldChain.next(imageInfoTag, imageInfoField, "detectorOptions");
        // detectorOptions is the fifth and last field, so its tag holder goes to
        // ProtoFieldChainEnd.finish instead of ProtoFieldChain.next.
        ProtoTagBuilder detectorOptionsTag = new ProtoTagBuilder();
        detectorOptionsTag.tag = 5;
        ProtoFieldChainEnd.finish(detectorOptionsTag, detectorOptionsField);
    }

    public DetectionResultEncoder() {}

    public DetectionResultEncoder(int unused) {}

    @Override
    public final void encode(Object entry, Object ctx) throws IOException {
        // Only a DetectionResult entry and an ObjectEncoderContext get past these casts; anything
        // else throws ClassCastException.
        DetectionResult cfg = (DetectionResult) entry;
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        throw null;
    }
}
