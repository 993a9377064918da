/*
 * Declares Hilt view-model wiring for CaptchaDialogViewModel: FlagProvider supplies a constant
 * true for the HiltViewModelMap.KeySet entry, and ViewModelBinding's abstract method maps the view
 * model to ViewModel under HiltViewModelMap, so its signature and annotations alone carry the
 * binding.
 */
package app.captcha;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import fz.h_2;
import fz.i_2;

import hz.e_2;

import n00.d_2;

@wz.a_2(topLevelClass = CaptchaDialogViewModel.class)
public final class HiltViewModelModule {

    @h_2
    @e_2(jz.b_2.class)
    public static final class FlagProvider {

        @i_2
        @d_2
        @n00.f_2(CaptchaDialogViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean isEnabled() {
            return true;
        }
    }

    @h_2
    @e_2(jz.f_2.class)
    public static abstract class ViewModelBinding {

        @fz.a_2
        @d_2
        @n00.f_2(CaptchaDialogViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(CaptchaDialogViewModel captchaDialogViewModel);
    }
}
