/*
 * Registers PinCreateViewModel with Hilt's view model maps. The nested provides module marks it
 * with HiltViewModelMap.KeySet, and the binds module maps it as a ViewModel under
 * HiltViewModelMap.
 */
package app.pin;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import hz.e_2;

import n00.d_2;
import n00.f_2;

@wz.a_2(topLevelClass = PinCreateViewModel.class)
public final class ThirdViewModelModule {

    @fz.h_2
    @e_2(jz.b_2.class)
    public static final class ProvidesModule {
        @fz.i_2
        @d_2
        @f_2(PinCreateViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provideEnabled() {
            return true;
        }
    }

    @fz.h_2
    @e_2(jz.f_2.class)
    public static abstract class BindsModule {
        @fz.a_2
        @d_2
        @f_2(PinCreateViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel bind(PinCreateViewModel pinCreateViewModel);
    }
}
