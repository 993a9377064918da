/*
 * Function0 that returns CaptchaDialogKt.newBooleanState() on every invoke; the int constructor
 * ignores its argument.
 */
package app.captcha;

import kotlin.jvm.functions.Function0;

public final class LazyInvoker implements Function0 {

    public LazyInvoker() {
    }

    @Override
    public final Object invoke() {
        var booleanState = CaptchaDialogKt.newBooleanState();
        return booleanState;
    }

    public LazyInvoker(int i) {
    }
}
