/*
 * Declares a static e7_2 slot, marked m_2, next to its class-name string.
 */
package tags.compose;

import l00.e_2;
import l00.m_2;

@e_2
@l00.j_2
public final class TagNewViewModelHolder {
    @m_2
    public static e7_2 entity;
    public static String className = "qi.e7";
}
