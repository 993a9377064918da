/*
 * Pair of Hilt modules that register EventDetailsViewModel for Hilt's view model lookup. The
 * ViewModelComponent module binds it, as a ViewModel, into a map lazily keyed by its class. The
 * ActivityRetainedComponent module puts the same class key into the key-set map with the value
 * true.
 */
package trips2;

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

@OriginatingElement(
    topLevelClass = EventDetailsViewModel.class
)
public final class ScreenViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class ScreenFactoryBinding {
    @Binds
    @IntoMap
    @LazyClassKey(EventDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModelFactory(EventDetailsViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ScreenKeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(EventDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      return true;
    }
  }
}
