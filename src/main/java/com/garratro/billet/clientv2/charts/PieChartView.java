/*
 * Draws a pie whose slice angles are proportional to the magnitudes of their values, turns it on
 * drag and picks a slice on tap. rotation is the shared start angle: onDraw lays slices out from
 * it, and select subtracts it before matching a tapped angle. onDraw also stores the pie's bounds
 * in oval, which select uses to reject taps outside the circle.
 */
package com.garratro.billet.clientv2.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/** Slices sized by their values; a tap selects a slice, a drag turns the pie. */
public class PieChartView extends AbstractChartView {
    private PieChartData data = new PieChartData(new ArrayList<>());
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gap = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float circleFillRatio = 1f;
    private boolean chartRotationEnabled = true;
    private float rotation = 0f;
    private float lastAngle = Float.NaN;

    public PieChartView(Context context) {
        super(context);
        gap.setStyle(Paint.Style.STROKE);
    }

    public PieChartData getPieChartData() {
        return data;
    }

    public void setPieChartData(PieChartData data) {
        this.data = data == null ? new PieChartData(new ArrayList<>()) : data;
        onDataChanged();
    }

    public void setCircleFillRatio(float ratio) {
        // Out-of-range ratios are clamped, so 1.5 gives a full-size pie and -1 gives radius 0.
        circleFillRatio = Math.max(0f, Math.min(1f, ratio));
        invalidate();
    }

    public boolean isChartRotationEnabled() {
        return chartRotationEnabled;
    }

    public void setChartRotationEnabled(boolean enabled) {
        chartRotationEnabled = enabled;
    }

    @Override
    protected Viewport computeMaximumViewport() {
        return new Viewport();
    }

    private float total() {
        float sum = 0f;
        // Magnitudes are summed so negative values still get a slice: values 1 and -3 give a total
        // of 4 and sweeps of 90 and 270 degrees.
        for (SliceValue s : data.getValues()) sum += Math.abs(s.getValue());
        return sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.min(w, h) / 2f * circleFillRatio;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float total = total();
        // With nothing to divide by, nothing is drawn; oval is already set above, so select still
        // sees the current bounds.
        if (total == 0f) return;
        gap.setStrokeWidth(dp(data.getSlicesSpacing()));
        gap.setColor(0x00000000);
        List<SliceValue> values = data.getValues();
        float start = rotation;
        for (SliceValue s : values) {
            float sweep = Math.abs(s.getValue()) / total * 360f;
            fill.setColor(s.getColor());
            double midAngle = Math.toRadians(start + sweep / 2f);
            canvas.save();
            // Each slice is moved outward along its middle angle by the gap width, which opens the
            // gaps between slices without drawing any separator.
            canvas.translate((float) Math.cos(midAngle) * gap.getStrokeWidth(), (float) Math.sin(midAngle) * gap.getStrokeWidth());
            canvas.drawArc(oval, start, sweep, true, fill);
            canvas.restore();
            start += sweep;
        }
        if (data.getHasCenterCircle()) {
            fill.setColor(0xFFFFFFFF);
            canvas.drawCircle(cx, cy, r / 2f, fill);
        }
        // Labels come last so neither slices nor the center circle cover them; outside labels sit
        // at 1.1 times the radius, inside ones at 0.65.
        start = rotation;
        for (int i = 0; i < values.size(); i++) {
            SliceValue s = values.get(i);
            float sweep = Math.abs(s.getValue()) / total * 360f;
            if (!data.hasLabelsOnlyForSelected() || i == selectedIndex) {
                double mid = Math.toRadians(start + sweep / 2f);
                float dist = data.getHasLabelsOutside() ? r * 1.1f : r * 0.65f;
                drawValueLabel(canvas, data, s.getLabel(), cx + (float) Math.cos(mid) * dist, cy + (float) Math.sin(mid) * dist, s.getColor());
            }
            start += sweep;
        }
    }

    private float angleOf(float x, float y) {
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        return (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isInteractive() && chartRotationEnabled) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !Float.isNaN(lastAngle)) {
                float a = angleOf(event.getX(), event.getY());
                // atan2 jumps at the ±180 seam, so a drag from 179 to -179 adds -358, which turns
                // the pie to the same place as +2; the modulo keeps rotation within (-360, 360).
                rotation = (rotation + a - lastAngle) % 360f;
                lastAngle = a;
                invalidate();
            } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // A move counts only after a down has recorded the starting angle, and up or
                // cancel clears it; the event still goes to the superclass either way.
                lastAngle = angleOf(event.getX(), event.getY());
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                lastAngle = Float.NaN;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void select(float x, float y) {
        selectedIndex = -1;
        float total = total();
        float cx = oval.centerX();
        float cy = oval.centerY();
        if (total == 0f || Math.hypot(x - cx, y - cy) > oval.width() / 2f) return;
        // The tap angle is made relative to the first slice and folded into 0..360: a tap at -90
        // degrees with rotation 30 gives 240.
        float angle = ((angleOf(x, y) - rotation) % 360f + 360f) % 360f;
        float start = 0f;
        List<SliceValue> values = data.getValues();
        for (int i = 0; i < values.size(); i++) {
            float sweep = Math.abs(values.get(i).getValue()) / total * 360f;
            if (angle >= start && angle < start + sweep) {
                selectedIndex = i;
                return;
            }
            start += sweep;
        }
    }
}
