/*
 * Three-argument function that casts its arguments and forwards them to
 * DatePickerDialogComposables.OkButtonContent; the int constructor ignores its argument.
 */
package app.ui.components;

import d4.w_2;
import p20.n_2;

public final class RowContentAdapter implements n_2 {
    public RowContentAdapter() {}

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return DatePickerDialogComposables.OkButtonContent((androidx.compose.foundation.layout.y2_2) obj, (w_2) obj2, (Integer) obj3);
    }

    public RowContentAdapter(int i) {}
}
