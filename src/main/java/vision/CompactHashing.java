/*
 * Helpers for a hash table stored as a bucket table plus a parallel entries array. Each entry int
 * packs hash bits above the mask and a next link below it. createTable picks a byte, short or int
 * array by bucket count, and readTableValue and writeTableValue read and write any of the three.
 * removeEntry uses both to walk one bucket chain and unlink a match.
 */
package vision;

import nullness.NullableAnnotation;

public final class CompactHashing {

  /**
   * Example: expectedSize 10 gives 11*4 = 44, and expectedSize 40 gives 41*2 = 82.
   */
  public static int tableSize(int expectedSize) {
    return (expectedSize + 1) * ((expectedSize < 32) ? 4 : 2);
  }

  /** Unlinks the matching entry from its bucket chain; returns its index, or -1 if none matches. */
  public static int removeEntry(@NullableAnnotation Object key, @NullableAnnotation Object value, int mask, Object table, int[] entries, Object[] keys, @NullableAnnotation Object[] entryValues) {
    int hash = PassengerRepositoryImpl.hash(key);
    int tableIndex = hash & mask;
    int next = readTableValue(table, tableIndex);
    // Links are stored as index plus one, so 0 marks an empty bucket or the end of a chain.
    if (next == 0) {
      return -1;
    }
    // mask ^ -1 is ~mask, so hashPrefix keeps the hash bits above the bucket bits, which are
    // compared with the same bits stored in each entry.
    int hashPrefix = hash & (mask ^ -1);
    int prevIndex = -1;
    while (true) {
      int index = next - 1;
      int entry = entries[index];

      next = entry & mask;
      // A null entryValues array makes the match depend on the key alone.
      if ((entry & (mask ^ -1)) == hashPrefix && ScreenEffect.equal(key, keys[index])
          && ((entryValues) == null || ScreenEffect.equal(value, entryValues[index]))) {
        if (prevIndex == -1) {
          writeTableValue(table, tableIndex, next);
        } else {

          // Keeps the predecessor's hash bits and points its link at the removed entry's
          // successor.
          entries[prevIndex] = ((mask ^ -1) & entries[prevIndex]) | (next & mask);
        }
        return index;
      }
      if (next == 0) {
        return -1;
      }
      prevIndex = index;
    }
  }

  /**
   * The masks undo sign extension, so byte slots read back as 0 to 255 and short slots as 0 to
   * 65535.
   */
  public static int readTableValue(Object table, int i) {
    if (table instanceof byte[]) {
      return ((byte[]) table)[i] & 255;
    } else if (table instanceof short[]) {
      return ((short[]) table)[i] & 0xffff;
    } else {
      return ((int[]) table)[i];
    }
  }


  public static Object createTable(int buckets) {
    if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
      throw new IllegalArgumentException(android.support.v4.media.b_2.a("must be power of 2 between 2^1 and 2^30: ", buckets));
    }
    // Example: 256 buckets give a byte[], 512 a short[], and 131072 an int[].
    if (buckets <= 256) {
      return new byte[buckets];
    }
    if (buckets <= 65536) {
      return new short[buckets];
    }
    return new int[buckets];
  }


  public static void writeTableValue(Object table, int i, int value) {
    if (table instanceof byte[]) {
      ((byte[]) table)[i] = (byte) value;
    } else if (table instanceof short[]) {
      ((short[]) table)[i] = (short) value;
    } else {
      ((int[]) table)[i] = value;
    }
  }
}
