/*
 * Builds a LabelColor from two ints; the companion argument is only dereferenced, so a null
 * companion throws NullPointerException before any LabelColor is made.
 */
package app.charts.bridge;

import com.garratro.billet.clientv2.charts_new.LabelColor;

public final class ChartViewFactory {
    public static LabelColor create(LabelColor.LabelColorCompanion labelColorCompanion, int labelColor, int labelColor2) {
        labelColorCompanion.getClass();
        return new LabelColor(labelColor, labelColor2);
    }
}
