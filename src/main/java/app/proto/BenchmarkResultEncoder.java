/*
 * Serializer for BenchmarkResult values, registered for that class in ProtoConfigurator. Its
 * static block chains three field builders, numSamples, errorCode and metricResults, tagged 1, 2
 * and 3 in that order. Each tag holder gets its number before it is passed with the previous
 * builder to ProtoFieldChain.next, and the metricResults pair is passed to
 * ProtoFieldChainEnd.finish.
 */
package app.proto;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class BenchmarkResultEncoder implements ObjectEncoder {
    public static final BenchmarkResultEncoder INSTANCE = new BenchmarkResultEncoder(0);

    static {
        FieldDescriptor.Builder numSamplesField = FieldDescriptor.builder("numSamples");
        ProtoTagBuilder numSamplesTag = new ProtoTagBuilder();
        numSamplesTag.tag = 1;
        FieldDescriptor.Builder errorCodeField =
                ProtoFieldChain.next(numSamplesTag, numSamplesField, "errorCode");
        ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
        errorCodeTag.tag = 2;
        FieldDescriptor.Builder metricResultsField =
                ProtoFieldChain.next(errorCodeTag, errorCodeField, "metricResults");
        ProtoTagBuilder metricResultsTag = new ProtoTagBuilder();
        metricResultsTag.tag = 3;
        ProtoFieldChainEnd.finish(metricResultsTag, metricResultsField);
    }

    public BenchmarkResultEncoder() {}

    public BenchmarkResultEncoder(int unused) {}

    @Override
    public final void encode(Object entry, Object ctx) throws IOException {
        // Any entry that is not a BenchmarkResult fails this cast with ClassCastException.
        BenchmarkResult cfg = (BenchmarkResult) entry;
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        throw null;
    }
}
