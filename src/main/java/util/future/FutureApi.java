/*
 * Empty marker interface restricted to the library group.
 */
package util.future;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface FutureApi {
}
