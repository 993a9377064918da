/*
 * Registers the splash view model with Hilt's view model maps. One module binds the class into the
 * view model map, keyed by its class. The other contributes an entry under the same key to the
 * key-set map, so the class counts as present.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.garratro.billet.clientv2.ActivitySplashViewmodel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import fz.Binds;

import fz.Module;

import fz.Provides;

import hz.Includes;

import jz.CoreModule;

import jz.ViewModelComponent;

import multibindings.IntoMap;

import multibindings.ViewModelKey;

import wz.OriginatingElement;

@OriginatingElement(
    topLevelClass = ActivitySplashViewmodel.class
)
public final class ViewModelModule {
  @Module
  @Includes(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @ViewModelKey(ActivitySplashViewmodel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ActivitySplashViewmodel viewModel);
  }

  @Module
  @Includes(CoreModule.class)
  public static final class FlagsModule {
    @Provides
    @IntoMap
    @ViewModelKey(ActivitySplashViewmodel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideFlag() {
      // Only the key matters to the key-set map; the value is a fixed true.
      return true;
    }
  }
}
