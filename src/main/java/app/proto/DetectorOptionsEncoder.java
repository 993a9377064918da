/*
 * Serializer for DetectorOptions values, registered for that class in ProtoConfigurator. The
 * static block names six fields and numbers them 1 to 6 in chain order: mode, landmark,
 * classification, prominentFaceOnly, tracking and minFaceSize. Each field's builder travels with
 * its tag holder into ProtoFieldChain.next, which returns the next field's builder. The sixth pair
 * is closed with ProtoFieldChainEnd.finish.
 */
package app.proto;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class DetectorOptionsEncoder implements ObjectEncoder {
    public static final DetectorOptionsEncoder INSTANCE = new DetectorOptionsEncoder(0);

    static {
        FieldDescriptor.Builder modeField = FieldDescriptor.builder("mode");
        ProtoTagBuilder modeTag = new ProtoTagBuilder();
        modeTag.tag = 1;
        FieldDescriptor.Builder landmarkField =
                ProtoFieldChain.next(modeTag, modeField, "landmark");
        ProtoTagBuilder landmarkTag = new ProtoTagBuilder();
        landmarkTag.tag = 2;
        FieldDescriptor.Builder classificationField =
                ProtoFieldChain.next(landmarkTag, landmarkField, "classification");
        ProtoTagBuilder classificationTag = new ProtoTagBuilder();
        classificationTag.tag = 3;
        FieldDescriptor.Builder prominentFaceOnlyField =
                ProtoFieldChain.next(classificationTag, classificationField, "prominentFaceOnly");
        ProtoTagBuilder prominentFaceOnlyTag = new ProtoTagBuilder();
        prominentFaceOnlyTag.tag = 4;
        // Each ProtoTagBuilder is a fresh object, so setting tracking's tag to 5 leaves
        // prominentFaceOnly's 4 untouched.
        FieldDescriptor.Builder trackingField =
                ProtoFieldChain.next(prominentFaceOnlyTag, prominentFaceOnlyField, "tracking");
        ProtoTagBuilder trackingTag = new ProtoTagBuilder();
        trackingTag.tag = 5;
        FieldDescriptor.Builder minFaceSizeField =
                ProtoFieldChain.next(trackingTag, trackingField, "minFaceSize");
        ProtoTagBuilder minFaceSizeTag = new ProtoTagBuilder();
        minFaceSizeTag.tag = 6;
        // minFaceSize, tag 6, ends the chain; a seventh field would be chained from here with
        // next, and finish moved to it.
        ProtoFieldChainEnd.finish(minFaceSizeTag, minFaceSizeField);
    }

    public DetectorOptionsEncoder() {}

    public DetectorOptionsEncoder(int unused) {}

    @Override
    public final void encode(Object entry, Object ctx) throws IOException {
        // The entry must be a DetectorOptions, or this cast throws ClassCastException.
        DetectorOptions cfg = (DetectorOptions) entry;
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        throw null;
    }
}
