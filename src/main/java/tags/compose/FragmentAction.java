/*
 * Wraps a DialogDisplayCardCompose as a no-argument Kotlin function that calls its performAction
 * and then returns Unit.
 */
package tags.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentAction implements Function0 {
    public final DialogDisplayCardCompose target;

    public FragmentAction(DialogDisplayCardCompose target) {
        this.target = target;
    }

    @Override
    public final Object invoke() {
        target.performAction();
        return Unit.INSTANCE;
    }
}
