/*
 * Holds a column's parts in stacking order and two label flags for ColumnChartView. Labels are
 * drawn only when hasLabels is set. If hasLabelsOnlyForSelected is also set, only the selected
 * part gets one.
 */
package com.garratro.billet.clientv2.charts;

import java.util.ArrayList;
import java.util.List;

/** A column of one or more subcolumns. */
public class Column {
    private List<SubcolumnValue> values = new ArrayList<>();
    private boolean hasLabels;
    private boolean hasLabelsOnlyForSelected;

    public List<SubcolumnValue> getValues() {
        return values;
    }

    public void setValues(List<SubcolumnValue> values) {
        // Null becomes an empty list, which gives a column that draws nothing.
        this.values = values == null ? new ArrayList<>() : values;
    }

    public boolean hasLabels() {
        return hasLabels;
    }

    public void setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
    }

    public boolean hasLabelsOnlyForSelected() {
        return hasLabelsOnlyForSelected;
    }

    public void setHasLabelsOnlyForSelected(boolean hasLabelsOnlyForSelected) {
        this.hasLabelsOnlyForSelected = hasLabelsOnlyForSelected;
    }
}
