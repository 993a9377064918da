/*
 * Encoder for DetectorLoadEvent values, shared through the INSTANCE singleton built with the int
 * constructor. Its static block builds a FieldSpec chain named detectorOptions, errorCode and
 * durationMs. Each link is paired with a ProtoTag numbered 1, 2 and 3, and
 * LastFieldDescriptor.finish closes the chain.
 */
package vision;

import java.io.IOException;

public final class DetectorEncoder implements encoding.ValueEncoder {
  public static final DetectorEncoder INSTANCE = new DetectorEncoder(0);

  static {
    encoding.FieldSpec.Builder detectorOptions = new encoding.FieldSpec.Builder("detectorOptions");
    ProtoTag tag1 = new ProtoTag();
    tag1.tag = 1;
    encoding.FieldSpec.Builder errorCode = FieldDescriptors.chain(tag1, detectorOptions, "errorCode");
    ProtoTag tag2 = new ProtoTag();
    tag2.tag = 2;
    encoding.FieldSpec.Builder durationMs = FieldDescriptors.chain(tag2, errorCode, "durationMs");
    ProtoTag tag3 = new ProtoTag();
    tag3.tag = 3;
    LastFieldDescriptor.finish(tag3, durationMs);
  }

  public DetectorEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    DetectorLoadEvent event = (DetectorLoadEvent) obj;
    encoding.EncoderContext context = (encoding.EncoderContext) obj2;
    throw null;
  }

  public DetectorEncoder(int i) {
  }
}
