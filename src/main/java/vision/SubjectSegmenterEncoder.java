/*
 * Encoder for SubjectSegmenterEvent values, shared through the INSTANCE singleton built with the
 * int constructor, which ignores its argument. Its static block builds four FieldSpec builders
 * named errorCode, isColdCall, imageInfo and subjectSegmenterOptions. Each is paired with a
 * ProtoTag numbered 1 to 4 and linked through FieldDescriptors.chain. LastFieldDescriptor.finish
 * closes the chain after the fourth.
 */
package vision;

import java.io.IOException;

public final class SubjectSegmenterEncoder implements encoding.ValueEncoder {
  public static final SubjectSegmenterEncoder INSTANCE = new SubjectSegmenterEncoder(0);

  static {
    encoding.FieldSpec.Builder errorCode = new encoding.FieldSpec.Builder("errorCode");
    ProtoTag tag1 = new ProtoTag();
    tag1.tag = 1;
    encoding.FieldSpec.Builder isColdCall = FieldDescriptors.chain(tag1, errorCode, "isColdCall");
    ProtoTag tag2 = new ProtoTag();
    tag2.tag = 2;
    encoding.FieldSpec.Builder imageInfo = FieldDescriptors.chain(tag2, isColdCall, "imageInfo");
    ProtoTag tag3 = new ProtoTag();
    tag3.tag = 3;
    encoding.FieldSpec.Builder subjectSegmenterOptions = FieldDescriptors.chain(tag3, imageInfo, "subjectSegmenterOptions");
    ProtoTag tag4 = new ProtoTag();
    tag4.tag = 4;
    LastFieldDescriptor.finish(tag4, subjectSegmenterOptions);
  }

  public SubjectSegmenterEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    SubjectSegmenterEvent event = (SubjectSegmenterEvent) obj;
    encoding.EncoderContext context = (encoding.EncoderContext) obj2;
    throw null;
  }

  public SubjectSegmenterEncoder(int i) {
  }
}
