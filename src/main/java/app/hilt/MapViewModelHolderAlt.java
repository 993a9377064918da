/*
 * Same shape as MapViewModelHolder: the identical key string and its own static MapViewModel slot.
 */
package app.hilt;

import l00.e_2;
import l00.j_2;
import l00.m_2;

@e_2
@j_2
public final class MapViewModelHolderAlt {
    public static String key = "rh.f4";
    @m_2
    public static MapViewModel instance;
}
