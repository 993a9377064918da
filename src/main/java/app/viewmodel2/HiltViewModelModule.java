/*
 * Registers class b as a Hilt view model: EnabledModule adds b's key to the HiltViewModelMap key
 * set in the activity-retained component, and ViewModelBindingModule binds b into the ViewModel
 * map of the view model component, so Hilt's view model factory can find and build it.
 * LazyClassKey keys both maps by class name, so b is not loaded until looked up.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = b.class)
public final class HiltViewModelModule {

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class EnabledModule {
        @Provides
        @IntoMap
        @LazyClassKey(b.class)
        @HiltViewModelMap.KeySet
        public static boolean isEnabled() {
            return true;
        }
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class ViewModelBindingModule {
        @Binds
        @IntoMap
        @LazyClassKey(b.class)
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(b viewModel);
    }
}
