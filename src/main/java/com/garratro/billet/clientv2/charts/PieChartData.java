/*
 * Holds the slices of a pie and the options PieChartView reads: where labels go, whether only the
 * selected slice is labelled, whether a center circle is drawn, and the slice gap. A null list
 * becomes an empty one.
 */
package com.garratro.billet.clientv2.charts;

import java.util.ArrayList;
import java.util.List;

/** Slices of a pie. */
public class PieChartData extends AbstractChartData {
    private final List<SliceValue> values;
    private boolean hasLabelsOutside;
    private boolean hasLabelsOnlyForSelected;
    private boolean hasCenterCircle;
    /**
     * PieChartView converts this with dp and shifts each slice outward by that much, so the
     * default 2 opens a gap of two dp.
     */
    private int slicesSpacing = 2;

    public PieChartData(List<SliceValue> values) {
        this.values = values == null ? new ArrayList<>() : values;
    }

    public List<SliceValue> getValues() {
        return values;
    }

    public boolean getHasLabelsOutside() {
        return hasLabelsOutside;
    }

    public void setHasLabelsOutside(boolean outside) {
        hasLabelsOutside = outside;
    }

    public boolean hasLabelsOnlyForSelected() {
        return hasLabelsOnlyForSelected;
    }

    public void setHasLabelsOnlyForSelected(boolean only) {
        hasLabelsOnlyForSelected = only;
    }

    public boolean getHasCenterCircle() {
        return hasCenterCircle;
    }

    public void setHasCenterCircle(boolean has) {
        hasCenterCircle = has;
    }

    /** Gap between slices in dp. */
    public int getSlicesSpacing() {
        return slicesSpacing;
    }

    public void setSlicesSpacing(int spacing) {
        slicesSpacing = spacing;
    }
}
