/*
 * Memberless interface whose use is restricted to LIBRARY scope by its annotation.
 */
package dispatch;

import annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryMarker {
}
