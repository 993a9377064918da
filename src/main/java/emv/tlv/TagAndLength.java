/*
 * Pairs a TLV tag with a value length and serializes them as the tag bytes followed by one length
 * byte.
 */
package emv.tlv;

import java.util.Arrays;

/**
 * A tag with its length.
 */
public class TagAndLength {

  public TlvTag tag;

  public int length;

  public TagAndLength(final TlvTag tag, final int length) {
    this.tag = tag;
    this.length = length;
  }

  public byte[] encode() {
    byte[] tagBytes = tag.getTagBytes();
    byte[] rv = Arrays.copyOf(tagBytes, tagBytes.length + 1);
    // The length is stored as a single byte, so only 0 to 255 survive; for example, 300 is written
    // as 0x2C.
    rv[rv.length - 1] = (byte) length;
    return rv;
  }

  public int getLength() {
    return length;
  }

  public TlvTag getTag() {
    return tag;
  }

  @Override
  public String toString() {
    return tag.toString() + " length: " + length;
  }

}
