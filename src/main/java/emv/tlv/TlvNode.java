/*
 * Holds one decoded TLV element and keeps the raw length encoding next to the numeric length. The
 * constructor rejects a null value or one whose size differs from length. The setters do not check
 * this again, so callers that change value must update length and lengthBytes themselves.
 */
package emv.tlv;

/**
 * A TLV node: tag, length, encoded length bytes and value.
 */
public class TlvNode {

  public int length;

  public byte[] lengthBytes;

  public byte[] value;

  public TlvTag tag;

  public TlvNode(
      final TlvTag tag,
      final int length,
      final byte[] rawEncodedLengthBytes,
      final byte[] valueBytes) {
    if (valueBytes == null
        ||
        length != valueBytes.length) {
      throw new IllegalArgumentException("length != bytes.length");
    }
    this.tag = tag;
    // The length bytes are stored as passed in, by reference, and are not checked against length.
    this.lengthBytes = rawEncodedLengthBytes;
    this.value = valueBytes;
    this.length = length;
  }

  public int getLength() {
    return length;
  }

  public byte[] getLengthBytes() {
    return lengthBytes;
  }

  public TlvTag getTag() {
    return tag;
  }

  public byte[] getTagBytes() {
    return tag.getTagBytes();
  }

  public byte[] getValue() {
    return value;
  }

  public void setLength(final int value) {
    this.length = value;
  }

  public void setLengthBytes(final byte[] value) {
    this.lengthBytes = value;
  }

  public void setTag(final TlvTag value) {
    this.tag = value;
  }

  public void setValue(final byte[] value) {
    this.value = value;
  }

}
