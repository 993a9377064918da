/*
 * Memberless interface restricted to LIBRARY_GROUP scope by its annotation.
 */
package marker;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface LibraryGroupMarker {
}
