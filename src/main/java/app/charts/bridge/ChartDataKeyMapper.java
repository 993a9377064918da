/*
 * Adapts ChartData.defaultColorFor to a one-argument function; invoke casts its argument to
 * String, so any other type throws ClassCastException.
 */
package app.charts.bridge;

import com.garratro.billet.clientv2.charts_new.ChartData;

import kotlin.jvm.functions.Function1;

public final class ChartDataKeyMapper implements Function1 {
    public ChartDataKeyMapper() {
    }

    @Override
    public final Object invoke(Object p0) {
        return ChartData.defaultColorFor((String) p0);
    }

    public ChartDataKeyMapper(int i) {
    }
}
