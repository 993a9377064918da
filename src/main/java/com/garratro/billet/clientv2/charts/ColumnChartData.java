package com.garratro.billet.clientv2.charts;

import java.util.ArrayList;
import java.util.List;

/** Columns, stacked or side by side, filling a share of the room each x position has. */
public class ColumnChartData extends AbstractChartData {
    private final List<Column> columns;
    private float fillRatio = 0.75f;
    private boolean stacked;

    public ColumnChartData(List<Column> columns) {
        this.columns = columns == null ? new ArrayList<>() : columns;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public float getFillRatio() {
        return fillRatio;
    }

    public void setFillRatio(float fillRatio) {
        this.fillRatio = Math.max(0f, Math.min(1f, fillRatio));
    }

    public boolean isStacked() {
        return stacked;
    }

    public void setStacked(boolean stacked) {
        this.stacked = stacked;
    }
}
