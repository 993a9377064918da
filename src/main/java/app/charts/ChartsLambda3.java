/*
 * Three-argument callback that casts its arguments to y2_2, w_2 and Integer, in that order, and
 * returns closeButton's result; the int constructor argument is ignored.
 */
package app.charts;

import androidx.compose.foundation.layout.y2_2;

import d4.w_2;

import p20.n_2;

/**
 * Delegates to {@link ChartEventsSheetComposables#closeButton}.
 */
public final class ChartsLambda3 implements n_2 {

    public ChartsLambda3() {
    }

    @Override
    public final Object invoke(Object p1_recv, Object p2, Object p3) {
        return ChartEventsSheetComposables.closeButton((y2_2) p1_recv, (w_2) p2, (Integer) p3);
    }

    public ChartsLambda3(int i) {
    }
}
