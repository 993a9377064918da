/*
 * Registers ViewmodelMapStd in Hilt's view-model map. One module adds the class to the key set,
 * and the other maps the same key to the injected instance.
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

@OriginatingElement(topLevelClass = ViewmodelMapStd.class)
public final class ViewModelBindingModule {
    @DiModule
    @Includes(ViewModelModule.class)
    public static final class ViewModelEnabledModule {
        @Provides
        @IntoMap
        @ViewModelKey(ViewmodelMapStd.class)
        @HiltViewModelMap.KeySet
        public static boolean provideEnabled() {
            // True only records the key's presence. The key set and the binding below must share
            // the same ViewModelKey.
            return true;
        }
    }

    @DiModule
    @Includes(SettingsModule.class)
    public abstract static class ViewModelFactoryBinding {
        @Binds
        @IntoMap
        @ViewModelKey(ViewmodelMapStd.class)
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(ViewmodelMapStd viewModel);
    }
}
