/*
 * Draws each Line as a stroked path with a dot at every point, then draws value labels, and picks
 * the point nearest a touch. The points also give the value range through computeMaximumViewport.
 * Selection lives in the inherited selectedPart (line index) and selectedIndex (point index):
 * select writes them, and onDraw reads them when a line shows labels only for the selected point.
 */
package com.garratro.billet.clientv2.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/** Lines through their points, each point drawn as a dot. */
public class LineChartView extends AbstractChartView {
    private LineChartData data = new LineChartData(new ArrayList<>());
    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean valueTouchEnabled = true;

    public LineChartView(Context context) {
        super(context);
        stroke.setStyle(Paint.Style.STROKE);
    }

    public LineChartData getLineChartData() {
        return data;
    }

    public void setLineChartData(LineChartData data) {
        // A null argument installs empty data, so getLineChartData never returns null and the draw
        // and select loops need no null checks.
        this.data = data == null ? new LineChartData(new ArrayList<>()) : data;
        onDataChanged();
    }

    public boolean isValueTouchEnabled() {
        return valueTouchEnabled;
    }

    public void setValueTouchEnabled(boolean enabled) {
        valueTouchEnabled = enabled;
    }

    @Override
    protected Viewport computeMaximumViewport() {
        Viewport v = new Viewport();
        boolean first = true;
        for (Line line : data.getLines()) {
            for (PointValue p : line.getValues()) {
                // The first point seeds all four bounds, so the result is the tight range of the
                // points: points (1,5) and (3,2) give left 1, right 3, top 5, bottom 2. With no
                // points the viewport stays all zeros.
                if (first) {
                    v.left = v.right = p.getX();
                    v.top = v.bottom = p.getY();
                    first = false;
                }
                v.left = Math.min(v.left, p.getX());
                v.right = Math.max(v.right, p.getX());
                v.top = Math.max(v.top, p.getY());
                v.bottom = Math.min(v.bottom, p.getY());
            }
        }
        return v;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxes(canvas, data);
        stroke.setStrokeWidth(dp(2));
        float radius = dp(4);
        for (Line line : data.getLines()) {
            Path path = new Path();
            List<PointValue> points = line.getValues();
            for (int i = 0; i < points.size(); i++) {
                float x = toX(points.get(i).getX());
                float y = toY(points.get(i).getY());
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            stroke.setColor(line.getColor());
            canvas.drawPath(path, stroke);
            dot.setColor(line.getColor());
            for (PointValue p : points) canvas.drawCircle(toX(p.getX()), toY(p.getY()), radius, dot);
        }
        // Labels are drawn in a second pass after every line and dot, so no later line is painted
        // over them, and each label is raised by the dot radius above its point.
        List<Line> lines = data.getLines();
        for (int l = 0; l < lines.size(); l++) {
            Line line = lines.get(l);
            if (!line.hasLabels()) continue;
            List<PointValue> points = line.getValues();
            for (int i = 0; i < points.size(); i++) {
                if (line.hasLabelsOnlyForSelected() && !(l == selectedPart && i == selectedIndex)) continue;
                PointValue p = points.get(i);
                drawValueLabel(canvas, data, p.getLabel(), toX(p.getX()), toY(p.getY()) - radius, line.getColor());
            }
        }
    }

    @Override
    protected void select(float x, float y) {
        selectedIndex = -1;
        selectedPart = -1;
        if (!valueTouchEnabled) return;
        // Only points within dp(24) of the touch count, and each closer one tightens the limit;
        // because the test is <=, a later point at the same distance as an earlier one wins.
        float best = dp(24);
        List<Line> lines = data.getLines();
        for (int l = 0; l < lines.size(); l++) {
            List<PointValue> points = lines.get(l).getValues();
            for (int i = 0; i < points.size(); i++) {
                float d = (float) Math.hypot(toX(points.get(i).getX()) - x, toY(points.get(i).getY()) - y);
                if (d <= best) {
                    best = d;
                    selectedPart = l;
                    selectedIndex = i;
                }
            }
        }
    }
}
