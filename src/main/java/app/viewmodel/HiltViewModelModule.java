/*
 * Declares, through annotations alone, two entries keyed by the `a` class: BindsModule's abstract
 * createViewModel, which takes an `a` and declares a w1_2 result, and ModuleEnabled.isEnabled,
 * which always returns true.
 */
package app.viewmodel;

import androidx.lifecycle.w1_2;

import fz.h_2;
import fz.i_2;

@wz.a_2(topLevelClass = a.class)
public final class HiltViewModelModule {
  @h_2
  @hz.e_2(jz.f_2.class)
  public abstract static class BindsModule {
    @fz.a_2
    @n00.d_2
    @n00.f_2(a.class)
    @dagger.hilt.android.internal.lifecycle.f_2
    public abstract w1_2 createViewModel(a viewModel);
  }

  @h_2
  @hz.e_2(jz.b_2.class)
  public static final class ModuleEnabled {
    @i_2
    @n00.d_2
    @n00.f_2(a.class)
    @dagger.hilt.android.internal.lifecycle.f_2.a_2
    public static boolean isEnabled() {
      return true;
    }
  }
}
