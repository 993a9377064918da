package app.pin;

import l00.e_2;
import l00.j_2;
import l00.m_2;

@e_2
@j_2
public final class FirstViewModelHolder {
    // Class name used as the lookup key of the view model.
    public static String viewModelName = "ii.e0";
    /**
     * This field has no initializer, so it stays null until assigned.
     */
    @m_2
    public static PinCheckViewModel viewModel;
}
