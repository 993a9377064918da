/*
 * Registers MapViewModel in two nested modules: BindsModule binds the view model into the
 * HiltViewModelMap, and ViewModelModule supplies true for MapViewModel in the HiltViewModelMap key
 * set.
 */
package app.hilt;

import androidx.lifecycle.w1_2;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import fz.h_2;
import fz.i_2;

import hz.e_2;

import n00.d_2;

@wz.a_2(topLevelClass = MapViewModel.class)
public final class MapViewModelModule {
    @h_2
    @e_2(jz.f_2.class)
    public static abstract class BindsModule {
        @fz.a_2
        @d_2
        @n00.f_2(MapViewModel.class)
        @HiltViewModelMap
        public abstract w1_2 bind(MapViewModel mapViewModel);
    }

    @h_2
    @e_2(jz.b_2.class)
    public static final class ViewModelModule {
        @i_2
        @d_2
        @n00.f_2(MapViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
