/*
 * Declares a ValueEncoder for LanguageResult values, exposed as ENCODER, whose static initializer
 * chains two descriptors: confidence with tag 1 and languageCode with tag 2.
 */
package app.vision.internal;

import java.io.IOException;

import encoding.EncoderContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;

public final class LanguageResultEncoder implements ValueEncoder {
    public static final LanguageResultEncoder ENCODER = new LanguageResultEncoder(0);

    // Each step finishes the previous field with its tag and starts the next one.
    static {
        FieldSpec.Builder builder = new FieldSpec.Builder("confidence");
        CardListItem cardListItem = new CardListItem();
        cardListItem.tag = 1;
        FieldSpec.Builder builder2 = FieldChainStep.next(cardListItem, builder, "languageCode");
        CardListItem cardListItem2 = new CardListItem();
        cardListItem2.tag = 2;
        // FieldChainEnd closes the chain, so languageCode is the last field, with tag 2.
        FieldChainEnd.finish(cardListItem2, builder2);
    }

    public LanguageResultEncoder() {
    }

    @Override
    public final void encode(Object obj, Object other) throws IOException {
        // A value that is not a LanguageResult makes this cast throw ClassCastException.
        LanguageResult result = (LanguageResult) obj;
        EncoderContext context = (EncoderContext) other;
        throw null;
    }

    public LanguageResultEncoder(int i) {
    }
}
