/*
 * Declares two nested modules, both tagged with f_2(OtpTransportViewModel.class). BindingModule
 * declares an abstract binding from the view model to w1_2, and ProvidesModule supplies a constant
 * true.
 */
package transport.otp.dialog;

import androidx.lifecycle.w1_2;

import fz.h_2;

import hz.e_2;

import n00.d_2;
import n00.f_2;

@wz.a_2(
    topLevelClass = OtpTransportViewModel.class
)
public final class ViewModelModule {
  @h_2
  @e_2(jz.f_2.class)
  public abstract static class BindingModule {
    @fz.a_2
    @d_2
    @f_2(OtpTransportViewModel.class)
    @dagger.hilt.android.internal.lifecycle.f_2
    public abstract w1_2 bindFactory(OtpTransportViewModel factory);
  }

  @h_2
  @e_2(jz.b_2.class)
  public static final class ProvidesModule {
    @fz.i_2
    @d_2
    @f_2(OtpTransportViewModel.class)
    @dagger.hilt.android.internal.lifecycle.f_2.a_2
    public static boolean provideEnabled() {
      return true;
    }
  }
}
