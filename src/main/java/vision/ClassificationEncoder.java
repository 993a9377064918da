/*
 * Encoder for ClassificationCount values, shared through the INSTANCE singleton built with the int
 * constructor. Its static block builds FieldSpec builders named classificationName and count
 * alongside ProtoTag objects numbered 1 and 2. FieldDescriptors.chain links the builders, and
 * LastFieldDescriptor.finish closes the chain.
 */
package vision;

import java.io.IOException;

public final class ClassificationEncoder implements encoding.ValueEncoder {
  public static final ClassificationEncoder INSTANCE = new ClassificationEncoder(0);

  static {
    encoding.FieldSpec.Builder classificationName = new encoding.FieldSpec.Builder("classificationName");
    ProtoTag tag1 = new ProtoTag();
    tag1.tag = 1;
    encoding.FieldSpec.Builder count = FieldDescriptors.chain(tag1, classificationName, "count");
    ProtoTag tag2 = new ProtoTag();
    tag2.tag = 2;
    LastFieldDescriptor.finish(tag2, count);
  }

  public ClassificationEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    ClassificationCount classificationCount = (ClassificationCount) obj;
    encoding.EncoderContext context = (encoding.EncoderContext) obj2;
    throw null;
  }

  public ClassificationEncoder(int i) {
  }
}
