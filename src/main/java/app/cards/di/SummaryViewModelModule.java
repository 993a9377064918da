/*
 * Registers f0_2 with Hilt's view model lookup under a lazy class key. A KeySet entry of true goes
 * in the activity-retained component, and a binding of f0_2 as a ViewModel goes in the view model
 * component.
 */
package app.cards.di;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
   topLevelClass = f0_2.class
)
public final class SummaryViewModelModule {
   @Module
   @InstallIn({ActivityRetainedComponent.class})
   public static final class SummaryEnabledModule {
      // Only the key carries meaning; the value matches the constant true given by
      // SummaryKeySetProvider.
      @Provides
      @IntoMap
      @LazyClassKey(f0_2.class)
      @HiltViewModelMap.KeySet
      public static boolean isEnabled() {
         return true;
      }
   }

   @Module
   @InstallIn({ViewModelComponent.class})
   public abstract static class SummaryViewModelBinding {
      @Binds
      @IntoMap
      @LazyClassKey(f0_2.class)
      @HiltViewModelMap
      public abstract ViewModel bindViewModel(f0_2 viewModel);
   }
}
