/*
 * Groups two nested classes tagged with NewsViewModel.class: FactoryBindingModule declares an
 * abstract bindFactory that takes a NewsViewModel and has w1_2 as its return type, and
 * FragmentEnabledModule's static provideEnabled gives a fixed answer.
 */
package app.news2;

import androidx.lifecycle.w1_2;

import fz.h_2;

import hz.e_2;

import n00.d_2;
import n00.f_2;

@wz.a_2(topLevelClass = NewsViewModel.class)
public final class HiltViewModelModule {
    @h_2
    @e_2(jz.f_2.class)
    public abstract static class FactoryBindingModule {
        @fz.a_2
        @d_2
        @f_2(NewsViewModel.class)
        @dagger.hilt.android.internal.lifecycle.f_2
        public abstract w1_2 bindFactory(NewsViewModel viewModel);
    }

    @h_2
    @e_2(jz.b_2.class)
    public static final class FragmentEnabledModule {
        @fz.i_2
        @d_2
        @f_2(NewsViewModel.class)
        @dagger.hilt.android.internal.lifecycle.f_2.a_2
        public static boolean provideEnabled() {
            // Takes no input and returns true on every call.
            return true;
        }
    }
}
