/*
 * Declares a ValueEncoder for TextEnhancementOptions values, exposed as ENCODER, whose static
 * initializer chains three descriptors: textEnhancementParam with tag 1, autoWhiteBalanceEnabled
 * with tag 2 and lightnessEnhancementParam with tag 3.
 */
package app.vision.internal;

import java.io.IOException;

import encoding.EncoderContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;

public final class TextEnhancementEncoder implements ValueEncoder {
    /**
     * Created through the int constructor before the static block runs; both constructors do
     * nothing.
     */
    public static final TextEnhancementEncoder ENCODER = new TextEnhancementEncoder(0);

    // Each step finishes the previous field with its tag and starts the next one.
    static {
        FieldSpec.Builder builder = new FieldSpec.Builder("textEnhancementParam");
        CardListItem cardListItem = new CardListItem();
        cardListItem.tag = 1;
        FieldSpec.Builder builder2 = FieldChainStep.next(cardListItem, builder, "autoWhiteBalanceEnabled");
        CardListItem cardListItem2 = new CardListItem();
        cardListItem2.tag = 2;
        FieldSpec.Builder builder3 = FieldChainStep.next(cardListItem2, builder2, "lightnessEnhancementParam");
        CardListItem cardListItem3 = new CardListItem();
        cardListItem3.tag = 3;
        // FieldChainEnd applies tag 3 and closes the chain after lightnessEnhancementParam.
        FieldChainEnd.finish(cardListItem3, builder3);
    }

    public TextEnhancementEncoder() {
    }

    @Override
    public final void encode(Object obj, Object other) throws IOException {
        // A value of any type other than TextEnhancementOptions throws ClassCastException at this
        // cast.
        TextEnhancementOptions options = (TextEnhancementOptions) obj;
        EncoderContext context = (EncoderContext) other;
        throw null;
    }

    public TextEnhancementEncoder(int i) {
    }
}
