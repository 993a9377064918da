/*
 * Registers DebtsViewModel through two modules. One adds true to the view-model key set under
 * DebtsViewModel's lazy class key. The other binds DebtsViewModel as a ViewModel in the view-model
 * map under that same key, so both entries refer to one class.
 */
package debts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = DebtsViewModel.class)
public final class ViewModelModule {

  @Module
  @InstallIn(jz.b_2.class)
  public static final class ViewModelProvidesModule {
    @Provides
    @IntoMap
    @LazyClassKey(DebtsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideTrue() {
      return true;
    }
  }

  @Module
  @InstallIn(jz.f_2.class)
  public abstract static class ViewModelBindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(DebtsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(DebtsViewModel vm);
  }
}
