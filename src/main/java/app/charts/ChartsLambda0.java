/*
 * Zero-argument callback that runs Q4 on the fragment captured at construction and returns Unit.
 */
package app.charts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 Calls {@code Q4()} on the captured {@link FragmentChartEvents}.
 */
public final class ChartsLambda0 implements Function0 {

    public ChartsLambda0(FragmentChartEvents chartsFragment) {
        this.chartsFragment = chartsFragment;
    }

    public final FragmentChartEvents chartsFragment;

    @Override
    public final Object invoke() {
        chartsFragment.Q4();
        // Unit is returned because a Function0 must yield a value.
        return Unit.INSTANCE;
    }
}
