/*
 * Adapts a Function2 call to ComposableSingletons.captchaLambdaContent by casting the arguments to
 * w_2 and Integer; arguments of other types throw ClassCastException, and the int constructor
 * ignores its value.
 */
package app.captcha;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class Function2Adapter implements Function2 {

    public Function2Adapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        var captchaLambdaContent = ComposableSingletons.captchaLambdaContent(
                (w_2) composer,
                (Integer) changedFlags);
        return captchaLambdaContent;
    }

    public Function2Adapter(int i) {
    }
}
