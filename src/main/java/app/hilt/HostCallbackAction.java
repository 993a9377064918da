/*
 * Zero-argument callback bound to one dialog: invoke forwards to its onTipsClick and returns
 * Unit.INSTANCE, so it fits wherever a no-argument function is expected.
 */
package app.hilt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HostCallbackAction implements Function0 {
    public final DialogLocationMapNewCompose dialog;

    public HostCallbackAction(DialogLocationMapNewCompose dialogLocationMapNewCompose) {
        this.dialog = dialogLocationMapNewCompose;
    }

    @Override
    public final Object invoke() {
        this.dialog.onTipsClick();
        return Unit.INSTANCE;
    }
}
