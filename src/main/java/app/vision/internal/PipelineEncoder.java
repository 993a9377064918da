/*
 * Declares a ValueEncoder for Pipeline values, exposed as ENCODER, whose static initializer chains
 * three descriptors: name with tag 1, stages with tag 2 and runMiniBenchmark with tag 3.
 */
package app.vision.internal;

import java.io.IOException;

import encoding.EncoderContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;

public final class PipelineEncoder implements ValueEncoder {
    /**
     * Shared instance created through the int constructor, which ignores its argument.
     */
    public static final PipelineEncoder ENCODER = new PipelineEncoder(0);

    // Each step finishes the previous field with its tag and starts the next one.
    static {
        FieldSpec.Builder builder = new FieldSpec.Builder("name");
        CardListItem cardListItem = new CardListItem();
        cardListItem.tag = 1;
        FieldSpec.Builder builder2 = FieldChainStep.next(cardListItem, builder, "stages");
        CardListItem cardListItem2 = new CardListItem();
        cardListItem2.tag = 2;
        FieldSpec.Builder builder3 = FieldChainStep.next(cardListItem2, builder2, "runMiniBenchmark");
        CardListItem cardListItem3 = new CardListItem();
        cardListItem3.tag = 3;
        // Ends the chain after runMiniBenchmark, which takes tag 3.
        FieldChainEnd.finish(cardListItem3, builder3);
    }

    public PipelineEncoder() {
    }

    @Override
    public final void encode(Object obj, Object other) throws IOException {
        // Passing anything but a Pipeline throws ClassCastException at this cast.
        Pipeline pipeline = (Pipeline) obj;
        EncoderContext context = (EncoderContext) other;
        throw null;
    }

    public PipelineEncoder(int i) {
    }
}
