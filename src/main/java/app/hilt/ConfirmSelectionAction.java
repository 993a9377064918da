/*
 * Zero-argument callback bound to one dialog: each invoke calls its confirmSelection and returns
 * Unit.INSTANCE as the required result.
 */
package app.hilt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmSelectionAction implements Function0 {
    public final DialogLocationMapNewCompose dialog;

    public ConfirmSelectionAction(DialogLocationMapNewCompose dialogLocationMapNewCompose) {
        this.dialog = dialogLocationMapNewCompose;
    }

    @Override
    public final Object invoke() {
        this.dialog.confirmSelection();
        return Unit.INSTANCE;
    }
}
