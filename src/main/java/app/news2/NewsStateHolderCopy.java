package app.news2;

import l00.e_2;
import l00.m_2;

// Holds the view model type and its class name string.
@e_2
@l00.j_2
public final class NewsStateHolderCopy {
    /**
     * Same string as NewsStateHolder.className; not final, so it can be reassigned.
     */
    public static String className = "xh.n0";
    @m_2
    public static NewsViewModel instance;
}
