/*
 * Encoder for DetectionLog values, shared through the static INSTANCE. Its static initializer
 * declares four fields and tags them in order: errorCode 1, imageInfo 2, isColdCall 3 and
 * detectorOptions 4. encode casts its two arguments to DetectionLog and ObjectEncoderContext.
 */
package app.proto;

import java.io.IOException;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

public final class DetectionLogEncoder implements ObjectEncoder {
    public static final DetectionLogEncoder INSTANCE = new DetectionLogEncoder(0);

    // Each field descriptor is tagged with its proto field number.
    static {
        FieldDescriptor.Builder errorCode = new FieldDescriptor.Builder("errorCode");
        FieldDescriptorBuilder errorCodeTag = new FieldDescriptorBuilder();
        errorCodeTag.tag = 1;
        // tagAndNext receives the current field's tag holder and builder plus the next field's
        // name, and returns the builder for that next field, so each tag must be set before its
        // call.
        FieldDescriptor.Builder imageInfo = FieldTagChain.tagAndNext(errorCodeTag, errorCode, "imageInfo");
        FieldDescriptorBuilder imageInfoTag = new FieldDescriptorBuilder();
        imageInfoTag.tag = 2;
        FieldDescriptor.Builder isColdCall = FieldTagChain.tagAndNext(imageInfoTag, imageInfo, "isColdCall");
        FieldDescriptorBuilder isColdCallTag = new FieldDescriptorBuilder();
        isColdCallTag.tag = 3;
        FieldDescriptor.Builder detectorOptions = FieldTagChain.tagAndNext(isColdCallTag, isColdCall, "detectorOptions");
        FieldDescriptorBuilder detectorOptionsTag = new FieldDescriptorBuilder();
        detectorOptionsTag.tag = 4;
        // detectorOptions is the last field, so tagAndBuild ends the chain instead of starting
        // another field.
        FieldTagFinisher.tagAndBuild(detectorOptionsTag, detectorOptions);
    }

    public DetectionLogEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value or context of any other type makes these casts throw ClassCastException.
        DetectionLog detectionLog = (DetectionLog) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    public DetectionLogEncoder(int unused) {
    }
}
