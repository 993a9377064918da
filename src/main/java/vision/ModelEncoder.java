/*
 * Encoder for ModelInfo values, shared through the INSTANCE singleton built with the int
 * constructor. Its static block builds FieldSpec builders named modelType, isDownloaded and
 * modelName, each paired with a ProtoTag numbered 1, 2 and 3. FieldDescriptors.chain links them,
 * and LastFieldDescriptor.finish closes the chain.
 */
package vision;

import java.io.IOException;

public final class ModelEncoder implements encoding.ValueEncoder {
  public static final ModelEncoder INSTANCE = new ModelEncoder(0);

  static {
    encoding.FieldSpec.Builder modelType = new encoding.FieldSpec.Builder("modelType");
    ProtoTag tag1 = new ProtoTag();
    tag1.tag = 1;
    encoding.FieldSpec.Builder isDownloaded = FieldDescriptors.chain(tag1, modelType, "isDownloaded");
    ProtoTag tag2 = new ProtoTag();
    tag2.tag = 2;
    encoding.FieldSpec.Builder modelName = FieldDescriptors.chain(tag2, isDownloaded, "modelName");
    ProtoTag tag3 = new ProtoTag();
    tag3.tag = 3;
    LastFieldDescriptor.finish(tag3, modelName);
  }

  public ModelEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    ModelInfo modelInfo = (ModelInfo) obj;
    encoding.EncoderContext context = (encoding.EncoderContext) obj2;
    throw null;
  }

  public ModelEncoder(int i) {
  }
}
