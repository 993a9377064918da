/*
 * Immutable hash set backed by two arrays. The elements array holds the members in order for
 * iteration and copying, and table is an open-addressing hash table that contains probes. The hash
 * code is computed elsewhere and passed in. Iteration goes through the list view that createAsList
 * builds from the first size elements.
 */
package app.maps.ipc;

import java.util.Iterator;

import annotation.NullableAnnotation;

public final class DialogFragmentFactory3 extends ImmutableSet {
   public static final Object[] EMPTY_ELEMENTS = new Object[0];
   /**
    * Shared empty set: its table has zero length, so contains returns false without probing.
    */
   public static final DialogFragmentFactory3 EMPTY = new DialogFragmentFactory3(EMPTY_ELEMENTS, 0, EMPTY_ELEMENTS, 0, 0);
   public final transient Object[] elements;
   public final transient int hash;
   /**
    * Lookups require at least one null slot in table; without one, a search for an absent element
    * never ends.
    */
   public final transient Object[] table;
   public final transient int mask;
   public final transient int size;

   public DialogFragmentFactory3(Object[] elements, int hash, Object[] table, int mask, int size) {
      this.elements = elements;
      this.hash = hash;
      this.table = table;
      this.mask = mask;
      this.size = size;
   }

   @Override
   public int copyIntoArray(Object[] destination, int offset) {
      // Copies the first size members into destination starting at offset and returns the index
      // just past them.
      System.arraycopy(this.elements, 0, destination, offset, this.size);
      return offset + this.size;
   }

   @Override
   public int internalArrayEnd() {
      return this.size;
   }

   @Override
   public boolean contains(@NullableAnnotation Object object) {
      // Null is never a member, so it returns false at once.
      if (object != null) {
         Object[] table = this.table;
         if (table.length != 0) {
            // With mask 7, a smeared hash of 13 starts at slot 5, then tries 6 and 7, and then
            // wraps to 0.
            int index = Hashing.smearHash(object.hashCode());

            // open addressing: probe successive slots until an empty one
            while(true) {
               index &= this.mask;
               table = this.table;
               Object candidate = table[index];
               if (candidate == null) {
                  break;
               }

               if (candidate.equals(object)) {
                  return true;
               }

               ++index;
            }
         }
      }

      return false;
   }

   @Override
   public int internalArrayStart() {
      return 0;
   }

   @Override
   public UnmodifiableIterator unmodifiableIterator() {
      // Iteration and indexing go through the list view, not the hash table.
      return this.asList().listIterator(0);
   }

   @Override
   public Object[] internalArray() {
      return this.elements;
   }

   @Override
   public int hashCode() {
      return this.hash;
   }

   @Override
   public Iterator iterator() {
      return this.asList().listIterator(0);
   }

   @Override
   public ImmutableList createAsList() {
      return ImmutableList.asImmutableList(this.elements, this.size);
   }

   @Override
   public int size() {
      return this.size;
   }
}
