/*
 * Encoder for OptionsErrorEvent values, shared through the INSTANCE singleton built with the int
 * constructor. Its static block builds FieldSpec builders named options and errorCode, each paired
 * with a ProtoTag numbered 1 and 2. They are chained and then closed with
 * LastFieldDescriptor.finish.
 */
package vision;

import java.io.IOException;

public final class OptionsEncoder implements encoding.ValueEncoder {
  public static final OptionsEncoder INSTANCE = new OptionsEncoder(0);

  static {
    encoding.FieldSpec.Builder options = new encoding.FieldSpec.Builder("options");
    ProtoTag tag1 = new ProtoTag();
    tag1.tag = 1;
    encoding.FieldSpec.Builder errorCode = FieldDescriptors.chain(tag1, options, "errorCode");
    ProtoTag tag2 = new ProtoTag();
    tag2.tag = 2;
    LastFieldDescriptor.finish(tag2, errorCode);
  }

  public OptionsEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    OptionsErrorEvent event = (OptionsErrorEvent) obj;
    encoding.EncoderContext context = (encoding.EncoderContext) obj2;
    throw null;
  }

  public OptionsEncoder(int i) {
  }
}
