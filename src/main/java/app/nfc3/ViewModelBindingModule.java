/*
 * Pair of Hilt modules that register NfcPaymentViewModel for Hilt's view model lookup. The
 * ViewModelComponent module binds the view model, as a ViewModel, into a map lazily keyed by its
 * class. The ActivityRetainedComponent module puts the same class key into the key-set map with
 * the value true.
 */
package app.nfc3;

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
    topLevelClass = NfcPaymentViewModel.class
)
public final class ViewModelBindingModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class ViewModelFactoryModule {
    @Binds
    @IntoMap
    @LazyClassKey(NfcPaymentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModelFactory(NfcPaymentViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(NfcPaymentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      return true;
    }
  }
}
