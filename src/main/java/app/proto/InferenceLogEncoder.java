/*
 * Encoder for InferenceLog values, shared through the static INSTANCE. The static initializer
 * declares five fields in tag order: inferenceCommonLogEvent 1, options 2, imageInfo 3, labelCount
 * 4 and highestConfidence 5. encode casts its arguments to InferenceLog and ObjectEncoderContext.
 */
package app.proto;

import java.io.IOException;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

public final class InferenceLogEncoder implements ObjectEncoder {
    public static final InferenceLogEncoder INSTANCE = new InferenceLogEncoder(0);

    static {
        FieldDescriptor.Builder inferenceCommonLogEvent = new FieldDescriptor.Builder("inferenceCommonLogEvent");
        FieldDescriptorBuilder inferenceCommonLogEventTag = new FieldDescriptorBuilder();
        inferenceCommonLogEventTag.tag = 1;
        // Each tagAndNext call receives the current field's tag holder and builder plus the next
        // field's name, and returns the next builder. Reordering these steps would change which
        // name is paired with which tag.
        FieldDescriptor.Builder options = FieldTagChain.tagAndNext(inferenceCommonLogEventTag, inferenceCommonLogEvent, "options");
        FieldDescriptorBuilder optionsTag = new FieldDescriptorBuilder();
        optionsTag.tag = 2;
        FieldDescriptor.Builder imageInfo = FieldTagChain.tagAndNext(optionsTag, options, "imageInfo");
        FieldDescriptorBuilder imageInfoTag = new FieldDescriptorBuilder();
        imageInfoTag.tag = 3;
        FieldDescriptor.Builder labelCount = FieldTagChain.tagAndNext(imageInfoTag, imageInfo, "labelCount");
        FieldDescriptorBuilder labelCountTag = new FieldDescriptorBuilder();
        labelCountTag.tag = 4;
        FieldDescriptor.Builder highestConfidence = FieldTagChain.tagAndNext(labelCountTag, labelCount, "highestConfidence");
        FieldDescriptorBuilder highestConfidenceTag = new FieldDescriptorBuilder();
        highestConfidenceTag.tag = 5;
        // highestConfidence is last, so tagAndBuild closes the chain rather than starting another
        // field.
        FieldTagFinisher.tagAndBuild(highestConfidenceTag, highestConfidence);
    }

    public InferenceLogEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        InferenceLog inferenceLog = (InferenceLog) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    public InferenceLogEncoder(int unused) {
    }
}
