/*
 * Encoder for DetectorModeOptions values, shared through the INSTANCE singleton built with the int
 * constructor, which ignores its argument. Its static block builds FieldSpec builders named
 * detectorMode, streamModeSmoothingRatio and rawSizeMaskEnabled, each paired with a ProtoTag
 * numbered 1, 2 and 3. FieldDescriptors.chain links them, and LastFieldDescriptor.finish closes
 * the chain.
 */
package vision;

import java.io.IOException;

public final class DetectorModeEncoder implements encoding.ValueEncoder {
  public static final DetectorModeEncoder INSTANCE = new DetectorModeEncoder(0);

  static {
    encoding.FieldSpec.Builder detectorMode = new encoding.FieldSpec.Builder("detectorMode");
    ProtoTag tag1 = new ProtoTag();
    tag1.tag = 1;
    encoding.FieldSpec.Builder streamModeSmoothingRatio = FieldDescriptors.chain(tag1, detectorMode, "streamModeSmoothingRatio");
    ProtoTag tag2 = new ProtoTag();
    tag2.tag = 2;
    encoding.FieldSpec.Builder rawSizeMaskEnabled = FieldDescriptors.chain(tag2, streamModeSmoothingRatio, "rawSizeMaskEnabled");
    ProtoTag tag3 = new ProtoTag();
    tag3.tag = 3;
    LastFieldDescriptor.finish(tag3, rawSizeMaskEnabled);
  }

  public DetectorModeEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    DetectorModeOptions options = (DetectorModeOptions) obj;
    encoding.EncoderContext context = (encoding.EncoderContext) obj2;
    throw null;
  }

  public DetectorModeEncoder(int i) {
  }
}
