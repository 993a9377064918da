/*
 * Declares a ValueEncoder for InferenceLogEvent values, exposed as the shared ENCODER instance.
 * The static initializer chains three field descriptors: inferenceCommonLogEvent with tag 1,
 * options with tag 2 and imageInfo with tag 3.
 */
package app.vision.internal;

import java.io.IOException;

import encoding.EncoderContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;

public final class InferenceLogEventEncoder implements ValueEncoder {
    /**
     * Built through the int constructor, which ignores its argument; this assignment runs before
     * the static block.
     */
    public static final InferenceLogEventEncoder ENCODER = new InferenceLogEventEncoder(0);

    // Each step finishes the previous field with its tag and starts the next one.
    static {
        FieldSpec.Builder builder = new FieldSpec.Builder("inferenceCommonLogEvent");
        CardListItem cardListItem = new CardListItem();
        cardListItem.tag = 1;
        FieldSpec.Builder builder2 = FieldChainStep.next(cardListItem, builder, "options");
        CardListItem cardListItem2 = new CardListItem();
        cardListItem2.tag = 2;
        FieldSpec.Builder builder3 = FieldChainStep.next(cardListItem2, builder2, "imageInfo");
        CardListItem cardListItem3 = new CardListItem();
        cardListItem3.tag = 3;
        FieldChainEnd.finish(cardListItem3, builder3);
    }

    public InferenceLogEventEncoder() {
    }

    @Override
    public final void encode(Object obj, Object other) throws IOException {
        // Casting from Object means that a value of any other type throws ClassCastException.
        InferenceLogEvent logEvent = (InferenceLogEvent) obj;
        EncoderContext context = (EncoderContext) other;
        throw null;
    }

    public InferenceLogEventEncoder(int i) {
    }
}
