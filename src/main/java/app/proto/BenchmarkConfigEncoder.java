/*
 * Serializer for ReservedHolderSeven values, the class ProtoConfigurator pairs with it. The static
 * block describes three fields, name, stages and runMiniBenchmark, with tags 1, 2 and 3. Each
 * field's builder is passed to ProtoFieldChain.next together with a ProtoTagBuilder whose tag is
 * already set, and next returns the builder for the following name. ProtoFieldChainEnd.finish
 * takes the last pair.
 */
package app.proto;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class BenchmarkConfigEncoder implements ObjectEncoder {
    public static final BenchmarkConfigEncoder INSTANCE = new BenchmarkConfigEncoder(0);

    static {
        FieldDescriptor.Builder nameField = FieldDescriptor.builder("name");
        ProtoTagBuilder nameTag = new ProtoTagBuilder();
        nameTag.tag = 1;
        FieldDescriptor.Builder stagesField =
                ProtoFieldChain.next(nameTag, nameField, "stages");
        ProtoTagBuilder stagesTag = new ProtoTagBuilder();
        stagesTag.tag = 2;
        FieldDescriptor.Builder runMiniBenchmarkField =
                ProtoFieldChain.next(stagesTag, stagesField, "runMiniBenchmark");
        ProtoTagBuilder runMiniBenchmarkTag = new ProtoTagBuilder();
        runMiniBenchmarkTag.tag = 3;
        ProtoFieldChainEnd.finish(runMiniBenchmarkTag, runMiniBenchmarkField);
    }

    public BenchmarkConfigEncoder() {}

    public BenchmarkConfigEncoder(int unused) {}

    @Override
    public final void encode(Object entry, Object ctx) throws IOException {
        // The entry must be a ReservedHolderSeven and the context an ObjectEncoderContext, or
        // these casts throw ClassCastException.
        ReservedHolderSeven cfg = (ReservedHolderSeven) entry;
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        throw null;
    }
}
