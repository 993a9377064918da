/*
 * Declares a ValueEncoder for DetectionResult values, exposed as the shared ENCODER instance. Its
 * static initializer chains field descriptors for errorCode, hasResult, isColdCall, imageInfo and
 * detectorOptions, tagged 1 to 5 in that order.
 */
package app.vision.internal;

import java.io.IOException;

import encoding.EncoderContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;

public final class DetectionResultEncoder implements ValueEncoder {
    /**
     * Created before the static block runs, because Java runs static initializers in textual
     * order.
     */
    public static final DetectionResultEncoder ENCODER = new DetectionResultEncoder(0);

    // Each step finishes the previous field with its tag and starts the next one.
    static {
        FieldSpec.Builder builder = new FieldSpec.Builder("errorCode");
        CardListItem cardListItem = new CardListItem();
        cardListItem.tag = 1;
        FieldSpec.Builder builder2 = FieldChainStep.next(cardListItem, builder, "hasResult");
        CardListItem cardListItem2 = new CardListItem();
        cardListItem2.tag = 2;
        FieldSpec.Builder builder3 = FieldChainStep.next(cardListItem2, builder2, "isColdCall");
        CardListItem cardListItem3 = new CardListItem();
        cardListItem3.tag = 3;
        FieldSpec.Builder builder4 = FieldChainStep.next(cardListItem3, builder3, "imageInfo");
        CardListItem cardListItem4 = new CardListItem();
        cardListItem4.tag = 4;
        FieldSpec.Builder builder5 = FieldChainStep.next(cardListItem4, builder4, "detectorOptions");
        CardListItem cardListItem5 = new CardListItem();
        cardListItem5.tag = 5;
        // The final tag, 5, belongs to detectorOptions; FieldChainEnd closes the chain instead of
        // opening another field.
        FieldChainEnd.finish(cardListItem5, builder5);
    }

    public DetectionResultEncoder() {
    }

    @Override
    public final void encode(Object obj, Object other) throws IOException {
        // Both arguments arrive as Object and are cast, so a value of any other type throws
        // ClassCastException here.
        DetectionResult result = (DetectionResult) obj;
        EncoderContext context = (EncoderContext) other;
        throw null;
    }

    public DetectionResultEncoder(int i) {
    }
}
