/*
 * Implements ObjectEncoder for ScanOptions with a shared INSTANCE. Its static block declares four
 * field descriptors, supportedFormats, durationMs, errorCode and allowManualInput, each given a
 * ProtoTagBuilder tag in turn.
 */
package vision;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ScanOptionsEncoder implements ObjectEncoder {

  public static final ScanOptionsEncoder INSTANCE = new ScanOptionsEncoder(0);

  public ScanOptionsEncoder() {}

  @Override
  public final void encode(Object object, Object dataEncoderContext) throws IOException {
    ScanOptions scanOptions = (ScanOptions) object;
    ObjectEncoderContext dataEncoderContext2 = (ObjectEncoderContext) dataEncoderContext;
    throw null;
  }
  
  // Field descriptors, tagged 1..4 in declaration order.
  static {
    FieldDescriptor.Builder supportedFormats = new FieldDescriptor.Builder("supportedFormats");
    ProtoTagBuilder supportedFormatsTag = new ProtoTagBuilder();
    supportedFormatsTag.tag = 1;
    // DescriptorChain.next receives the previous field's tag and builder together with the next
    // field's name; the final tag and builder go to DescriptorFinisher.finish instead.
    FieldDescriptor.Builder durationMs = DescriptorChain.next(supportedFormatsTag, supportedFormats, "durationMs");
    ProtoTagBuilder durationMsTag = new ProtoTagBuilder();
    durationMsTag.tag = 2;
    FieldDescriptor.Builder errorCode = DescriptorChain.next(durationMsTag, durationMs, "errorCode");
    ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
    errorCodeTag.tag = 3;
    FieldDescriptor.Builder allowManualInput = DescriptorChain.next(errorCodeTag, errorCode, "allowManualInput");
    ProtoTagBuilder allowManualInputTag = new ProtoTagBuilder();
    allowManualInputTag.tag = 4;
    DescriptorFinisher.finish(allowManualInputTag, allowManualInput);
  }

  public ScanOptionsEncoder(int i) {}
}
