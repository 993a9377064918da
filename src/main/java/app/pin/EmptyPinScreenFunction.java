/*
 * Adapts ChoosePinComposables.emptyPinScreen to a Function2: invoke casts its two untyped
 * arguments and forwards them, so arguments of the wrong type raise ClassCastException.
 */
package app.pin;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class EmptyPinScreenFunction implements Function2 {
    public EmptyPinScreenFunction() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ChoosePinComposables.emptyPinScreen((w_2) obj, (Integer) obj2);
    }

    public EmptyPinScreenFunction(int i) {
    }
}
