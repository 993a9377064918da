/*
 * Function0 that, when invoked, calls onDeleteClick on the DialogDisplayCardCompose given at
 * construction.
 */
package tags.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteClickFunction implements Function0 {
    public final DialogDisplayCardCompose fragment;

    public DeleteClickFunction(DialogDisplayCardCompose fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.onDeleteClick();
        // Returns Unit because invoke must yield an Object.
        return Unit.INSTANCE;
    }
}
