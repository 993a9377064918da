/*
 * Holds a four-byte bit field that starts all zero. Its getters and setters read and write fixed
 * bit positions in bytes 0, 1 and 2 through ByteUtils.isBitSet and ByteUtils.setBit, and byte 3
 * has no accessor. TagValueGenerator builds its terminal-qualifier default by setting byte 0 bits
 * 5 and 3 and then reading the result through getBytes.
 */
package emv.tlv;

import java.util.Arrays;

import util.ByteUtils;

/**
 * Four-byte set of bit flags.
 */
public class TagFlags {

  /**
   * The array is public and mutable; getBytes hands out copies, but code that touches this field
   * directly changes the flags in place.
   */
  public byte[] bytes;

  /**
   * Create new tag flags object with all bits unset.
   */
  public TagFlags() {
    this.bytes = new byte[4];
  }

  /**
   * Each getter tests one bit of the named byte; bit numbering follows whatever convention
   * ByteUtils.isBitSet uses.
   */
  public boolean isByte0Bit2() {
    return ByteUtils.isBitSet(bytes[0], 2);
  }

  public boolean isByte0Bit1() {
    return ByteUtils.isBitSet(bytes[0], 1);
  }

  public boolean isByte0Bit4() {
    return ByteUtils.isBitSet(bytes[0], 4);
  }

  public boolean isByte0Bit5() {
    return ByteUtils.isBitSet(bytes[0], 5);
  }

  public boolean isByte0Bit7() {
    return ByteUtils.isBitSet(bytes[0], 7);
  }

  public boolean isByte0Bit6() {
    return ByteUtils.isBitSet(bytes[0], 6);
  }

  public boolean isByte0Bit3() {
    return ByteUtils.isBitSet(bytes[0], 3);
  }

  public boolean isByte1Bit5() {
    return ByteUtils.isBitSet(bytes[1], 5);
  }

  public boolean isByte1Bit6() {
    return ByteUtils.isBitSet(bytes[1], 6);
  }

  public boolean isByte1Bit7() {
    return ByteUtils.isBitSet(bytes[1], 7);
  }

  public boolean isByte2Bit6() {
    return ByteUtils.isBitSet(bytes[2], 6);
  }

  public boolean isByte2Bit7() {
    return ByteUtils.isBitSet(bytes[2], 7);
  }

  /**
   * Returns a copy, so changing the result never alters these flags.
   */
  public byte[] getBytes() {
    return Arrays.copyOf(bytes, bytes.length);
  }

  public void setByte0Bit2(final boolean value) {
    this.bytes[0] =
        ByteUtils.setBit(bytes[0], 2, value);
  }

  public void setByte0Bit1(final boolean value) {
    this.bytes[0] =
        ByteUtils.setBit(bytes[0], 1, value);
  }

  public void setByte0Bit4(final boolean value) {
    this.bytes[0] =
        ByteUtils.setBit(bytes[0], 4, value);
  }

  public void setByte0Bit5(final boolean value) {
    this.bytes[0] =
        ByteUtils.setBit(bytes[0], 5, value);
  }

  public void setByte0Bit7(final boolean value) {
    this.bytes[0] =
        ByteUtils.setBit(bytes[0], 7, value);
  }

  /**
   * Passing false only clears bit 6 and leaves bit 5 as it was; only true forces bit 5 off.
   */
  public void setByte0Bit6(final boolean isConstructed) {
    this.bytes[0] =
        ByteUtils.setBit(bytes[0], 6, isConstructed);
    /* setting bit 6 clears bit 5 */
    if (isConstructed) {
      setByte0Bit5(false);
    }
  }

  public void setByte0Bit3(final boolean value) {
    this.bytes[0] =
        ByteUtils.setBit(bytes[0], 3, value);
  }

  public void setByte1Bit5(final boolean value) {
    this.bytes[1] =
        ByteUtils.setBit(bytes[1], 5, value);
  }

  public void setByte1Bit6(final boolean value) {
    this.bytes[1] =
        ByteUtils.setBit(bytes[1], 6, value);
  }

  public void setByte1Bit7(final boolean value) {
    this.bytes[1] =
        ByteUtils.setBit(bytes[1], 7, value);
  }

  public void setByte2Bit6(final boolean value) {
    this.bytes[2] =
        ByteUtils.setBit(bytes[2], 6, value);
  }

  public void setByte2Bit7(final boolean value) {
    this.bytes[2] =
        ByteUtils.setBit(bytes[2], 7, value);
  }

}
