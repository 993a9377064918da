/*
 * Adapts PinCheckComposables.pinCheckContent to a three-argument invoke that casts its untyped
 * arguments in order and forwards them, so arguments of the wrong type raise ClassCastException.
 */
package app.pin;

import androidx.compose.animation.o_2;

import d4.w_2;

import p20.n_2;

public final class PinCheckContentFunction implements n_2 {
    public PinCheckContentFunction() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return PinCheckComposables.pinCheckContent((o_2) obj, (w_2) obj2, (Integer) obj3);
    }

    public PinCheckContentFunction(int i) {
    }
}
