package app.ui.components;

import d4.w_2;
import p20.n_2;

/**
 * Stateless forwarder whose int constructor ignores its argument. Arguments of the wrong type
 * throw a ClassCastException.
 */
public final class ColumnContentAdapter implements n_2 {
    public ColumnContentAdapter() {}

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return DatePickerDialogComposables.SecondaryButtonContent((androidx.compose.foundation.layout.y2_2) obj, (w_2) obj2, (Integer) obj3);
    }

    public ColumnContentAdapter(int i) {}
}
