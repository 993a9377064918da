/*
 * Encoder for LogEventRecord values, shared through the INSTANCE singleton built with the int
 * constructor. Its static block builds FieldSpec builders named logEventKey, eventCount and
 * inferenceDurationStats. Each is paired with a ProtoTag numbered 1, 2 and 3, linked through
 * FieldDescriptors.chain, and closed with LastFieldDescriptor.finish.
 */
package vision;

import java.io.IOException;

public final class LogEventEncoder implements encoding.ValueEncoder {
  public static final LogEventEncoder INSTANCE = new LogEventEncoder(0);

  static {
    encoding.FieldSpec.Builder logEventKey = new encoding.FieldSpec.Builder("logEventKey");
    ProtoTag tag1 = new ProtoTag();
    tag1.tag = 1;
    encoding.FieldSpec.Builder eventCount = FieldDescriptors.chain(tag1, logEventKey, "eventCount");
    ProtoTag tag2 = new ProtoTag();
    tag2.tag = 2;
    encoding.FieldSpec.Builder inferenceDurationStats = FieldDescriptors.chain(tag2, eventCount, "inferenceDurationStats");
    ProtoTag tag3 = new ProtoTag();
    tag3.tag = 3;
    LastFieldDescriptor.finish(tag3, inferenceDurationStats);
  }

  public LogEventEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    LogEventRecord record = (LogEventRecord) obj;
    encoding.EncoderContext context = (encoding.EncoderContext) obj2;
    throw null;
  }

  public LogEventEncoder(int i) {
  }
}
