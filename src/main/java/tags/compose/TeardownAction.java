/*
 * Kotlin no-argument function that calls teardown on the DialogAddCardSimple given at construction
 * and then returns Unit.
 */
package tags.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TeardownAction implements Function0 {
    public final DialogAddCardSimple target;

    public TeardownAction(DialogAddCardSimple target) {
        this.target = target;
    }

    @Override
    public final Object invoke() {
        target.teardown();
        return Unit.INSTANCE;
    }
}
