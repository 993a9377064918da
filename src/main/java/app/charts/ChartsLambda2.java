/*
 * Two-argument callback that casts its arguments to w_2 and Integer and returns the result of
 * ChartStdContentComposables.content; it holds no state.
 */
package app.charts;

import d4.w_2;

import kotlin.jvm.functions.Function2;

/**
 * Delegates to {@link ChartStdContentComposables#content}.
 */
public final class ChartsLambda2 implements Function2 {

    public ChartsLambda2() {
    }

    @Override
    public final Object invoke(Object p1_recv, Object p2) {
        return ChartStdContentComposables.content((w_2) p1_recv, (Integer) p2);
    }

    public ChartsLambda2(int i) {
    }
}
