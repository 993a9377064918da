/*
 * Null-tolerant equality: the identity test covers two nulls, and equals is called only on a
 * non-null a.
 */
package app.maps.ipc;

import app.nullness.NullableAnnotation;

public final class Equality extends CardListItem {
   public static boolean equal(@NullableAnnotation Object a, @NullableAnnotation Object b) {
      return a == b || a != null && a.equals(b);
   }
}
