/*
 * Marker annotation for types with no members, kept only in source, and tagged RestrictTo at
 * LIBRARY_GROUP_PREFIX scope.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import support.RestrictTo;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public @interface LibraryGroupMarker {
}
