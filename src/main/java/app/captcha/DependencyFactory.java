/*
 * Builds a new CaptchaDialogViewModel around a CaptchaSource: get() asks the stored provider for a
 * source on each call and passes it to the static provide, which callers that already hold a
 * source can use directly.
 */
package app.captcha;

import app.auth.CaptchaSource;

import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2
public final class DependencyFactory implements h_2<CaptchaDialogViewModel> {

    public final t_2<CaptchaSource> provider;

    public DependencyFactory(t_2<CaptchaSource> provider) {
        this.provider = provider;
    }

    @Override
    public CaptchaDialogViewModel get() {
        return provide(this.provider.get());
    }

    public static DependencyFactory create(t_2<CaptchaSource> provider) {
        return new DependencyFactory(provider);
    }

    public static CaptchaDialogViewModel provide(CaptchaSource captchaSource) {
        return new CaptchaDialogViewModel(captchaSource);
    }
}
