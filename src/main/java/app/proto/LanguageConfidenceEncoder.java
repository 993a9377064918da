/*
 * Serializer for LanguageConfidence values, registered for that class in ProtoConfigurator. The
 * static block gives confidence tag 1 and languageCode tag 2. ProtoFieldChain.next links the first
 * builder to the second, and ProtoFieldChainEnd.finish takes the last one.
 */
package app.proto;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LanguageConfidenceEncoder implements ObjectEncoder {
    public static final LanguageConfidenceEncoder INSTANCE = new LanguageConfidenceEncoder(0);

    static {
        FieldDescriptor.Builder confidenceField = FieldDescriptor.builder("confidence");
        ProtoTagBuilder confidenceTag = new ProtoTagBuilder();
        confidenceTag.tag = 1;
        FieldDescriptor.Builder languageCodeField =
                ProtoFieldChain.next(confidenceTag, confidenceField, "languageCode");
        ProtoTagBuilder languageCodeTag = new ProtoTagBuilder();
        languageCodeTag.tag = 2;
        ProtoFieldChainEnd.finish(languageCodeTag, languageCodeField);
    }

    public LanguageConfidenceEncoder() {}

    public LanguageConfidenceEncoder(int unused) {}

    @Override
    public final void encode(Object entry, Object ctx) throws IOException {
        // The entry must be a LanguageConfidence; other types fail this cast with
        // ClassCastException.
        LanguageConfidence cfg = (LanguageConfidence) entry;
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        throw null;
    }
}
