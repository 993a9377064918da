/*
 * Function0 that calls startRename on the DialogDisplayCardCompose held from construction, then
 * returns Unit so invoke yields an Object.
 */
package tags.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartRenameFunction implements Function0 {
    public final DialogDisplayCardCompose fragment;

    public StartRenameFunction(DialogDisplayCardCompose fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.startRename();
        return Unit.INSTANCE;
    }
}
