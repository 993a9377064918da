/*
 * Callback that casts its argument to Boolean, passes it with the captured MutableState to
 * CheckboxDialogKt.setChecked, and returns Unit.
 */
package app.ui.dialogs;

import runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanStateSetter implements Function1 {
    public final MutableState state;

    public BooleanStateSetter(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object fresh$element$we$provide) {
        // A non-Boolean argument throws ClassCastException.
        CheckboxDialogKt.setChecked(state, (Boolean) fresh$element$we$provide);
        return Unit.INSTANCE;
    }
}
