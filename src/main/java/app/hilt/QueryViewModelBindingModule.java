/*
 * Registers TripPlanViewModel with Hilt's view-model map in two parts. A key-set entry marks the
 * class as available, and a binding puts the instance into the map under the same class key.
 */
package app.hilt;

import androidx.lifecycle.ViewModel;

import codegen.OriginatingElement;

import components.SettingsModule;
import components.ViewModelModule;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.onboard.Binds;
import app.onboard.DiModule;
import app.onboard.Provides;

import hilt.Includes;

import multibindings.IntoMap;
import multibindings.ViewModelKey;

@OriginatingElement(topLevelClass = TripPlanViewModel.class)
public final class QueryViewModelBindingModule {
    @DiModule
    @Includes(ViewModelModule.class)
    public static final class QueryViewModelEnabledModule {
        @Provides
        @IntoMap
        @ViewModelKey(TripPlanViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provideEnabled() {
            // The value only marks that the key is present. Both entries must use the same
            // ViewModelKey for the lookup to match.
            return true;
        }
    }

    @DiModule
    @Includes(SettingsModule.class)
    public abstract static class QueryViewModelFactoryBinding {
        @Binds
        @IntoMap
        @ViewModelKey(TripPlanViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(TripPlanViewModel viewModel);
    }
}
