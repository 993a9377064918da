package app.pin;

import l00.e_2;
import l00.j_2;
import l00.m_2;

/**
 * Holds the same key string and field type as SecondViewModelHolder.
 */
@e_2
@j_2
public final class SecondViewModelHolder2 {
    // Class name used as the lookup key of the view model.
    public static String viewModelName = "ii.j";
    @m_2
    public static ChoosePinViewModel viewModel;
}
