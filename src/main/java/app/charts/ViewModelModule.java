package app.charts;

import androidx.lifecycle.w1_2;

import fz.h_2;
import fz.i_2;

import hz.e_2;

import n00.d_2;

/**
 Hilt modules that register {@link RawDeleteStationsQuery} in the view-model map
 and in the view-model key set.
 */
@wz.a_2(topLevelClass = RawDeleteStationsQuery.class)
public final class ViewModelModule {

  /**
   Binds {@link RawDeleteStationsQuery} into the view-model map.
   */
  @h_2
  @e_2(jz.f_2.class)
  public abstract static class ViewModelBindings {

    /**
     * This is an abstract binding with no body. The map entry is keyed by the
     * RawDeleteStationsQuery class and filled with the injected instance.
     */
    @fz.a_2
    @d_2
    @n00.f_2(RawDeleteStationsQuery.class)
    @dagger.hilt.android.internal.lifecycle.f_2
    public abstract w1_2 bindViewModelFactory(RawDeleteStationsQuery viewModel);
  }

  /**
   Adds {@link RawDeleteStationsQuery} to the view-model key set.
   */
  @h_2
  @e_2(jz.b_2.class)
  public static final class ViewModelFeatureFlag {

    @i_2
    @d_2
    @n00.f_2(RawDeleteStationsQuery.class)
    @dagger.hilt.android.internal.lifecycle.f_2.a_2
    public static boolean isEnabled() {
      // Always true, so RawDeleteStationsQuery is always present in the key set.
      return true;
    }
  }
}
