/*
 * Implements ObjectEncoder for TimingError with a shared INSTANCE. Its static block declares two
 * field descriptors, errorCode with tag 1 and durationMs with tag 2, linked through
 * DescriptorChain and closed by DescriptorFinisher.
 */
package vision;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class TimingErrorEncoder implements ObjectEncoder {

  public static final TimingErrorEncoder INSTANCE = new TimingErrorEncoder(0);

  public TimingErrorEncoder() {}

  @Override
  public final void encode(Object object, Object dataEncoderContext) throws IOException {
    TimingError timingError = (TimingError) object;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) dataEncoderContext;
    throw null;
  }
  
  // Field descriptors, tagged 1..2 in declaration order.
  static {
    FieldDescriptor.Builder errorCode = new FieldDescriptor.Builder("errorCode");
    ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
    errorCodeTag.tag = 1;
    // Chains the second name onto the first field's tag and builder; tags must stay fixed, as
    // proto data names fields by tag.
    FieldDescriptor.Builder durationMs = DescriptorChain.next(errorCodeTag, errorCode, "durationMs");
    ProtoTagBuilder durationMsTag = new ProtoTagBuilder();
    durationMsTag.tag = 2;
    DescriptorFinisher.finish(durationMsTag, durationMs);
  }

  public TimingErrorEncoder(int i) {}
}
