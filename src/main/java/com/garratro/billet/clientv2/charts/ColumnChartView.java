/*
 * Column i is centred on x = i. Drawing, labelling and hit testing each walk every part with the
 * same stacking arithmetic: positive parts stack upward on one running total and negative parts
 * downward on another. A change to that arithmetic must be made in all three loops, or labels and
 * taps will stop matching the bars.
 */
package com.garratro.billet.clientv2.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/** Columns at x = 0, 1, 2 ...; stacked or side by side. */
public class ColumnChartView extends AbstractChartView {
    /**
     * Never null: the setter turns null into empty data.
     */
    private ColumnChartData data = new ColumnChartData(new ArrayList<>());
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColumnChartView(Context context) {
        super(context);
    }

    public ColumnChartData getColumnChartData() {
        return data;
    }

    public void setColumnChartData(ColumnChartData data) {
        this.data = data == null ? new ColumnChartData(new ArrayList<>()) : data;
        onDataChanged();
    }

    @Override
    protected Viewport computeMaximumViewport() {
        Viewport v = new Viewport();
        List<Column> columns = data.getColumns();
        // For example, three columns give -0.5 to 2.5, which is half a unit of room beside each
        // column.
        v.left = -0.5f;
        v.right = columns.size() - 0.5f;
        for (Column c : columns) {
            float pos = 0f;
            float neg = 0f;
            for (SubcolumnValue s : c.getValues()) {
                // Parts 3, -2 and 4 give 7 and -2 when stacked, and 4 and -2 when side by side.
                if (data.isStacked()) {
                    if (s.getValue() >= 0) pos += s.getValue(); else neg += s.getValue();
                } else {
                    pos = Math.max(pos, s.getValue());
                    neg = Math.min(neg, s.getValue());
                }
            }
            // pos and neg start at zero, so the vertical range always spans zero once there is a
            // column.
            v.top = Math.max(v.top, pos);
            v.bottom = Math.min(v.bottom, neg);
        }
        return v;
    }

    /** Left and right edge of a column's part: the whole column when stacked, else its slot. */
    private float[] partEdges(int column, int part, int parts) {
        // A column fills fillRatio of its unit slot. At 0.75, column 2 spans 1.625 to 2.375, and
        // side by side each of 3 parts gets a third of that pixel width.
        float half = data.getFillRatio() / 2f;
        float left = toX(column - half);
        float right = toX(column + half);
        if (data.isStacked() || parts <= 1) return new float[]{left, right};
        float w = (right - left) / parts;
        return new float[]{left + part * w, left + (part + 1) * w};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxes(canvas, data);
        List<Column> columns = data.getColumns();
        for (int i = 0; i < columns.size(); i++) {
            Column c = columns.get(i);
            List<SubcolumnValue> parts = c.getValues();
            float base = 0f;
            float negBase = 0f;
            for (int p = 0; p < parts.size(); p++) {
                SubcolumnValue s = parts.get(p);
                float[] x = partEdges(i, p, parts.size());
                // Side by side, every part starts at zero. Stacked, it starts on the running total
                // of its sign.
                float from = data.isStacked() ? (s.getValue() >= 0 ? base : negBase) : 0f;
                float to = from + s.getValue();
                if (data.isStacked()) { if (s.getValue() >= 0) base = to; else negBase = to; }
                fill.setColor(s.getColor());
                // Because toY flips, the smaller pixel of the two ends is the top, whatever the
                // value's sign.
                canvas.drawRect(x[0], Math.min(toY(from), toY(to)), x[1], Math.max(toY(from), toY(to)), fill);
            }
        }
        // Labels go over every column, so they are drawn last.
        for (int i = 0; i < columns.size(); i++) {
            Column c = columns.get(i);
            if (!c.hasLabels()) continue;
            List<SubcolumnValue> parts = c.getValues();
            float base = 0f;
            float negBase = 0f;
            for (int p = 0; p < parts.size(); p++) {
                SubcolumnValue s = parts.get(p);
                float top = (data.isStacked() ? (s.getValue() >= 0 ? base : negBase) : 0f) + s.getValue();
                // The totals advance before the selection check, so a skipped label does not shift
                // the labels stacked above it.
                if (data.isStacked()) { if (s.getValue() >= 0) base = top; else negBase = top; }
                boolean selected = i == selectedIndex && p == selectedPart;
                if (c.hasLabelsOnlyForSelected() && !selected) continue;
                float[] x = partEdges(i, p, parts.size());
                drawValueLabel(canvas, data, s.getLabel(), (x[0] + x[1]) / 2f, toY(top), s.getColor());
            }
        }
    }

    @Override
    protected void select(float x, float y) {
        selectedIndex = -1;
        selectedPart = -1;
        List<Column> columns = data.getColumns();
        for (int i = 0; i < columns.size(); i++) {
            List<SubcolumnValue> parts = columns.get(i).getValues();
            float base = 0f;
            float negBase = 0f;
            for (int p = 0; p < parts.size(); p++) {
                SubcolumnValue s = parts.get(p);
                float[] edges = partEdges(i, p, parts.size());
                float from = data.isStacked() ? (s.getValue() >= 0 ? base : negBase) : 0f;
                float to = from + s.getValue();
                if (data.isStacked()) { if (s.getValue() >= 0) base = to; else negBase = to; }
                float top = Math.min(toY(from), toY(to));
                float bottom = Math.max(toY(from), toY(to));
                // The first part whose rectangle contains the point wins. With no hit, both
                // indices stay -1.
                if (x >= edges[0] && x <= edges[1] && y >= top && y <= bottom) {
                    selectedIndex = i;
                    selectedPart = p;
                    return;
                }
            }
        }
    }
}
