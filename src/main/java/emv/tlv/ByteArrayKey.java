/*
 * Lets byte arrays act as keys in hash maps or sets by comparing their contents instead of their
 * identity.
 */
package emv.tlv;

import java.util.Arrays;

/**
 * Wraps a byte[] with content-based hashCode/equals.
 */
public final class ByteArrayKey {
  public final byte[] data;
  public final int hash;

  public ByteArrayKey(final byte[] data) {
    this.data = data;
    // The hash is fixed here, so the array must not be changed after wrapping or it will disagree
    // with equals.
    hash = java.util.Arrays.hashCode(data);
  }

  public static ByteArrayKey of(final byte[] data) {
    data.getClass();
    return new ByteArrayKey(data);
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof ByteArrayKey)) {
      return false;
    }
    return java.util.Arrays.equals(data, ((ByteArrayKey) other).data);
  }

  @Override
  public int hashCode() {
    return hash;
  }
}
