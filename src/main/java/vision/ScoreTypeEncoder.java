/*
 * Implements ObjectEncoder for ScoreResult with a shared INSTANCE. Its static block declares two
 * field descriptors, scoreType with tag 1 and score with tag 2, linked through DescriptorChain and
 * closed by DescriptorFinisher.
 */
package vision;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ScoreTypeEncoder implements ObjectEncoder {

  public static final ScoreTypeEncoder INSTANCE = new ScoreTypeEncoder(0);

  public ScoreTypeEncoder() {}

  @Override
  public final void encode(Object object, Object dataEncoderContext) throws IOException {
    ScoreResult scoreResult = (ScoreResult) object;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) dataEncoderContext;
    throw null;
  }
  
  // Field descriptors, tagged 1..2 in declaration order.
  static {
    FieldDescriptor.Builder scoreType = new FieldDescriptor.Builder("scoreType");
    ProtoTagBuilder scoreTypeTag = new ProtoTagBuilder();
    scoreTypeTag.tag = 1;
    // Tag numbers must stay fixed, since proto-encoded data identifies each field by its tag.
    FieldDescriptor.Builder score = DescriptorChain.next(scoreTypeTag, scoreType, "score");
    ProtoTagBuilder scoreTag = new ProtoTagBuilder();
    scoreTag.tag = 2;
    DescriptorFinisher.finish(scoreTag, score);
  }

  public ScoreTypeEncoder(int i) {}
}
