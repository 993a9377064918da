/*
 * Registers PoiViewModel with Hilt's view-model maps: one nested module binds the instance into a
 * map keyed by its class, the other adds a true entry under the same class key to the key set.
 */
package app.poi2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import fz.Binds;
import fz.DiModule;
import fz.Provides;

import hz.Includes;

import jz.SettingsModule;
import jz.ViewModelModule;

import n00.ClassKey;
import n00.IntoMap;

import wz.ModuleDefinition;

@ModuleDefinition(topLevelClass = PoiViewModel.class)
public final class HiltViewModelModule {

    @DiModule
    @Includes({ViewModelModule.class})
    public static abstract class FactoryModule {
        @Binds
        @IntoMap
        @ClassKey(PoiViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel bindViewModelFactory(PoiViewModel poiViewModel);
    }

    @DiModule
    @Includes({SettingsModule.class})
    public static final class FlagModule {
        @Provides
        @IntoMap
        @ClassKey(PoiViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provideFlag() {
            // A constant entry; the PoiViewModel class key is what identifies the view model.
            return true;
        }
    }
}
