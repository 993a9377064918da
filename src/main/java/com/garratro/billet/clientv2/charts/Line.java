/*
 * Holds one series for a line chart: the points in the order they are drawn and joined, the color
 * used for both the stroke and the dots, and two label switches that LineChartView reads when
 * drawing. A null point list becomes an empty one, and a given list is kept rather than copied.
 */
package com.garratro.billet.clientv2.charts;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** A line through points. */
public class Line {
    private final List<PointValue> values;
    private int color = Color.DKGRAY;
    private boolean hasLabels;
    private boolean hasLabelsOnlyForSelected;

    public Line(List<PointValue> values) {
        this.values = values == null ? new ArrayList<>() : values;
    }

    public List<PointValue> getValues() {
        return values;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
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
