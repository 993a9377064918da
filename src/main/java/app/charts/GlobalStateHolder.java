package app.charts;

import l00.e_2;
import l00.j_2;
import l00.m_2;

/**
 * Keeps the type and class name of the view model for the lazy map key.
 */
@e_2
@j_2
public final class GlobalStateHolder {

    @m_2
    public static RawDeleteStationsQuery globalInstance;

    /**
     * Holds the same value as SharedStateHolder.sharedClassName, and is not final.
     */
    public static String globalClassName = "qe.g0";
}
