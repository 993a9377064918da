package jalladex;

import l00.m_2;

// Keeps the view model's class name as a string key and its type
@l00.j_2
@l00.e_2
public final class ScopedViewModelHolder {
    public static String instanceClassName = "mi.t6";
    /**
     * Nothing in this class assigns this field, so it starts as null.
     */
    @m_2
    public static TilesViewModel instance;
}
