/*
 * Marker interface whose use is restricted to the same library group.
 */
package annotation2;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface LibraryGroup {
}
