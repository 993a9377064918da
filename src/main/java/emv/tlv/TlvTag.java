/*
 * Describes a TLV tag: its encoded bytes, a ByteArrayKey, its number, a TagForm from getTagClass,
 * its data kind and its names.
 */
package emv.tlv;

import app.encoding.TagForm;
import app.encoding.ValueKind;

/**
 * A TLV tag.
 */
public interface TlvTag {

  boolean isConstructed();
  String getDisplayName();
  ValueKind getDataType();
  int getTagNumber();
  TagForm getTagClass();
  byte[] getTagBytes();
  ByteArrayKey getKey();
  String getName();

  enum TagClass {
    UNIVERSAL,
    APPLICATION,
    CONTEXT_SPECIFIC,
    PRIVATE;

    /**
     * Builds a new array on every call, so callers may change it without affecting others.
     */
    public static TagClass[] allValues() {
      return new TagClass[] {UNIVERSAL, APPLICATION, CONTEXT_SPECIFIC, PRIVATE};
    }
  }
}
