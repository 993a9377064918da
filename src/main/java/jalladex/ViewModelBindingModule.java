/*
 * Wires TilesViewModel into dependency injection through two nested modules, both tagged with
 * TilesViewModel.class. One binds a TilesViewModel as androidx.lifecycle.w1_2, and the other
 * returns a constant true.
 */
package jalladex;

@wz.a_2(topLevelClass = TilesViewModel.class)
public final class ViewModelBindingModule {

    @fz.h_2
    @hz.e_2(jz.f_2.class)
    public abstract static class ViewModelBindsModule {
        @fz.a_2
        @n00.d_2
        @n00.f_2(TilesViewModel.class)
        @dagger.hilt.android.internal.lifecycle.f_2
        public abstract androidx.lifecycle.w1_2 bindViewModel(TilesViewModel tilesViewModel);
    }

    // Marks TilesViewModel as present in the view model key set
    @fz.h_2
    @hz.e_2(jz.b_2.class)
    public static final class DefaultFlagModule {
        @fz.i_2
        @n00.d_2
        @n00.f_2(TilesViewModel.class)
        @dagger.hilt.android.internal.lifecycle.f_2.a_2
        public static boolean isEnabled() {
            // This is a constant, so the flag never depends on runtime state.
            return true;
        }
    }
}
