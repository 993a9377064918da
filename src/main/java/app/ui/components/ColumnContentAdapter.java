/*
 * Three-argument function that fetches
 * DatePickerDialogComposables.INSTANCE.getSecondaryButtonLambda() on every call, casts it to
 * Function3 and invokes it with the RowScope, Composer and Integer it receives.
 */
package app.ui.components;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ColumnContentAdapter implements Function3 {
    public ColumnContentAdapter() {}

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ((Function3) DatePickerDialogComposables.INSTANCE.getSecondaryButtonLambda()).invoke((RowScope) obj, (Composer) obj2, (Integer) obj3);
    }

    public ColumnContentAdapter(int i) {}
}
