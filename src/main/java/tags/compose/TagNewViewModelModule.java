/*
 * Registers e7_2 with Hilt's view-model map. The nested provider always returns true to place e7_2
 * in the HiltViewModelMap key set. The abstract module binds an e7_2 as a ViewModel in the
 * HiltViewModelMap.
 */
package tags.compose;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import hz.e_2;

import n00.d_2;
import n00.f_2;

@wz.a_2(topLevelClass = e7_2.class)
public final class TagNewViewModelModule {
    @fz.h_2
    @e_2(jz.b_2.class)
    public static final class EnabledFlagProvider {
        @fz.i_2
        @d_2
        @f_2(e7_2.class)
        @HiltViewModelMap.KeySet
        public static boolean isEnabled() {
            return true;
        }
    }

    @fz.h_2
    @e_2(jz.f_2.class)
    public abstract static class ViewModelBindingModule {
        @fz.a_2
        @d_2
        @f_2(e7_2.class)
        @HiltViewModelMap
        public abstract ViewModel bind(e7_2 viewModel);
    }
}
