/*
 * Declares a ValueEncoder for LogEvent values, exposed as ENCODER, whose static initializer chains
 * two descriptors: eventType with tag 1 and errorCode with tag 2.
 */
package app.vision.internal;

import java.io.IOException;

import encoding.EncoderContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;

public final class LogEventEncoder implements ValueEncoder {
    /**
     * Initialized before the static block, following Java's textual order of static initializers.
     */
    public static final LogEventEncoder ENCODER = new LogEventEncoder(0);

    // Each step finishes the previous field with its tag and starts the next one.
    static {
        FieldSpec.Builder builder = new FieldSpec.Builder("eventType");
        CardListItem cardListItem = new CardListItem();
        cardListItem.tag = 1;
        FieldSpec.Builder builder2 = FieldChainStep.next(cardListItem, builder, "errorCode");
        CardListItem cardListItem2 = new CardListItem();
        cardListItem2.tag = 2;
        FieldChainEnd.finish(cardListItem2, builder2);
    }

    public LogEventEncoder() {
    }

    @Override
    public final void encode(Object obj, Object other) throws IOException {
        // The casts require a LogEvent and an EncoderContext; any other type throws
        // ClassCastException.
        LogEvent logEvent = (LogEvent) obj;
        EncoderContext context = (EncoderContext) other;
        throw null;
    }

    public LogEventEncoder(int i) {
    }
}
