/*
 * Implements ObjectEncoder for SegmentationResult with a shared INSTANCE. Its static block
 * declares two field descriptors, sampledSegmentations with tag 1 and actualCount with tag 2,
 * linked through DescriptorChain and closed by DescriptorFinisher.
 */
package vision;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class SegmentationEncoder implements ObjectEncoder {

  public static final SegmentationEncoder INSTANCE = new SegmentationEncoder(0);

  public SegmentationEncoder() {}

  @Override
  public final void encode(Object object, Object dataEncoderContext) throws IOException {
    SegmentationResult segmentationResult = (SegmentationResult) object;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) dataEncoderContext;
    throw null;
  }
  
  // Field descriptors, tagged 1..2 in declaration order.
  static {
    FieldDescriptor.Builder sampledSegmentations = new FieldDescriptor.Builder("sampledSegmentations");
    ProtoTagBuilder sampledSegmentationsTag = new ProtoTagBuilder();
    sampledSegmentationsTag.tag = 1;
    // The previous field's tag and builder are handed over with the next name; tags must stay
    // fixed because proto data names fields by tag.
    FieldDescriptor.Builder actualCount =
      DescriptorChain.next(sampledSegmentationsTag, sampledSegmentations, "actualCount");
    ProtoTagBuilder actualCountTag = new ProtoTagBuilder();
    actualCountTag.tag = 2;
    DescriptorFinisher.finish(actualCountTag, actualCount);
  }

  public SegmentationEncoder(int i) {}
}
