/*
 * Adapts ChoosePinComposables.filledPinScreen to a Function2: invoke casts its two untyped
 * arguments and forwards them, so arguments of the wrong type raise ClassCastException.
 */
package app.pin;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class FilledPinScreenFunction implements Function2 {
    public FilledPinScreenFunction() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ChoosePinComposables.filledPinScreen((w_2) obj, (Integer) obj2);
    }

    public FilledPinScreenFunction(int i) {
    }
}
