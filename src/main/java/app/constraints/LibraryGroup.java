/*
 * Marker interface with no members, annotated with the LIBRARY_GROUP value of b1_2.
 */
package app.constraints;

import m.b1_2;

@b1_2(b1_2.a_2.LIBRARY_GROUP)
public interface LibraryGroup {
}
