package app.proto;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Serializer for TextEnhancement values, registered for that class in ProtoConfigurator. The
 * static block chains three field builders with tags in order: textEnhancementParam 1,
 * autoWhiteBalanceEnabled 2 and lightnessEnhancementParam 3. Each builder and its already-tagged
 * ProtoTagBuilder go to ProtoFieldChain.next, which returns the following field's builder.
 * ProtoFieldChainEnd.finish takes the lightnessEnhancementParam pair.
 */
public final class TextEnhancementEncoder implements ObjectEncoder {
    public static final TextEnhancementEncoder INSTANCE = new TextEnhancementEncoder(0);

    static {
        FieldDescriptor.Builder textEnhancementParamField =
                FieldDescriptor.builder("textEnhancementParam");
        ProtoTagBuilder textEnhancementParamTag = new ProtoTagBuilder();
        textEnhancementParamTag.tag = 1;
        FieldDescriptor.Builder autoWhiteBalanceEnabledField =
                ProtoFieldChain.next(
                        textEnhancementParamTag, textEnhancementParamField, "autoWhiteBalanceEnabled");
        ProtoTagBuilder autoWhiteBalanceEnabledTag = new ProtoTagBuilder();
        // The tag is set before the holder is passed on, so the number is in place when
        // ProtoFieldChain.next receives it.
        autoWhiteBalanceEnabledTag.tag = 2;
        FieldDescriptor.Builder lightnessEnhancementParamField =
                ProtoFieldChain.next(
                        autoWhiteBalanceEnabledTag, autoWhiteBalanceEnabledField, "lightnessEnhancementParam");
        ProtoTagBuilder lightnessEnhancementParamTag = new ProtoTagBuilder();
        lightnessEnhancementParamTag.tag = 3;
        ProtoFieldChainEnd.finish(lightnessEnhancementParamTag, lightnessEnhancementParamField);
    }

    public TextEnhancementEncoder() {}

    public TextEnhancementEncoder(int unused) {}

    @Override
    public final void encode(Object entry, Object ctx) throws IOException {
        // The entry must be a TextEnhancement and the context an ObjectEncoderContext; otherwise
        // these casts throw ClassCastException.
        TextEnhancement cfg = (TextEnhancement) entry;
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        throw null;
    }
}
