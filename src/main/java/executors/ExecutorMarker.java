/*
 * Empty interface carrying only the b1_2 annotation.
 */
package executors;

import m.b1_2;

@b1_2(b1_2.a_2.LIBRARY_GROUP)
public interface ExecutorMarker {
}
