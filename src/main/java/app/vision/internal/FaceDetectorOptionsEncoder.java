/*
 * Declares a ValueEncoder for FaceDetectorOptions values, exposed as the shared ENCODER instance.
 * Its static initializer chains descriptors for six fields, from mode with tag 1 through
 * minFaceSize with tag 6.
 */
package app.vision.internal;

import java.io.IOException;

import encoding.EncoderContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;

public final class FaceDetectorOptionsEncoder implements ValueEncoder {
    /**
     * Assigned before the static block below runs, because static initializers execute in textual
     * order.
     */
    public static final FaceDetectorOptionsEncoder ENCODER = new FaceDetectorOptionsEncoder(0);

    // Each step finishes the previous field with its tag and starts the next one.
    static {
        FieldSpec.Builder builder = new FieldSpec.Builder("mode");
        CardListItem cardListItem = new CardListItem();
        cardListItem.tag = 1;
        FieldSpec.Builder builder2 = FieldChainStep.next(cardListItem, builder, "landmark");
        CardListItem cardListItem2 = new CardListItem();
        cardListItem2.tag = 2;
        FieldSpec.Builder builder3 = FieldChainStep.next(cardListItem2, builder2, "classification");
        CardListItem cardListItem3 = new CardListItem();
        cardListItem3.tag = 3;
        FieldSpec.Builder builder4 = FieldChainStep.next(cardListItem3, builder3, "prominentFaceOnly");
        CardListItem cardListItem4 = new CardListItem();
        cardListItem4.tag = 4;
        FieldSpec.Builder builder5 = FieldChainStep.next(cardListItem4, builder4, "tracking");
        CardListItem cardListItem5 = new CardListItem();
        cardListItem5.tag = 5;
        // minFaceSize opens the last field here; its tag, 6, is applied by FieldChainEnd rather
        // than by another step.
        FieldSpec.Builder builder6 = FieldChainStep.next(cardListItem5, builder5, "minFaceSize");
        CardListItem cardListItem6 = new CardListItem();
        cardListItem6.tag = 6;
        FieldChainEnd.finish(cardListItem6, builder6);
    }

    public FaceDetectorOptionsEncoder() {
    }

    @Override
    public final void encode(Object obj, Object other) throws IOException {
        // Arguments are cast from Object, so passing anything other than a FaceDetectorOptions and
        // an EncoderContext throws ClassCastException.
        FaceDetectorOptions options = (FaceDetectorOptions) obj;
        EncoderContext context = (EncoderContext) other;
        throw null;
    }

    /**
     * Ignores its argument and does the same as the no-argument constructor.
     */
    public FaceDetectorOptionsEncoder(int i) {
    }
}
