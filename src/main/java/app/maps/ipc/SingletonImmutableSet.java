/*
 * Immutable set holding exactly one non-null element. Membership, hashing and printing all defer
 * to that element, and both iterator methods return a new SingletonIterator over it.
 */
package app.maps.ipc;

import java.util.Iterator;

import annotation.NullableAnnotation;

public final class SingletonImmutableSet extends ImmutableSet {
   public final transient Object element;

   public SingletonImmutableSet(Object element) {
      // rejects a null element
      element.getClass();
      this.element = element;
   }

   @Override
   public int copyIntoArray(Object[] destination, int offset) {
      // Fills index offset and returns the next free position.
      destination[offset] = this.element;
      return offset + 1;
   }

   @Override
   public boolean contains(@NullableAnnotation Object object) {
      // Calls element.equals(object), so a null argument gives false under the usual equals
      // contract.
      return this.element.equals(object);
   }

   @Override
   public UnmodifiableIterator unmodifiableIterator() {
      return new SingletonIterator(this.element);
   }

   @Override
   public int hashCode() {
      // Equals the sum of member hashes for a one-element set, which matches ViewState.hashOf.
      return this.element.hashCode();
   }

   @Override
   public Iterator iterator() {
      return new SingletonIterator(this.element);
   }

   @Override
   public int size() {
      return 1;
   }

   @Override
   public String toString() {
      // Prints the element in brackets, so an element "a" gives [a].
      return "[" + this.element.toString() + "]";
   }
}
