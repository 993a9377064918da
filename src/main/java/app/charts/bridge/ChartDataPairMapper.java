/*
 * Adapts ChartData.pairKey to a one-argument function; invoke casts its argument to PairNN and
 * returns what pairKey yields, so any other type throws ClassCastException.
 */
package app.charts.bridge;

import com.garratro.billet.clientv2.charts_new.ChartData;
import com.garratro.billet.clientv2.domain.helpers.PairNN;

import kotlin.jvm.functions.Function1;

public final class ChartDataPairMapper implements Function1 {
    public ChartDataPairMapper() {
    }

    @Override
    public final Object invoke(Object p0) {
        return ChartData.pairKey((PairNN) p0);
    }

    public ChartDataPairMapper(int i) {
    }
}
