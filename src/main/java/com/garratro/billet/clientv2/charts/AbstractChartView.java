/*
 * Keeps two viewports in value units: the maximum one fitted to the data, and the current one
 * shown. It also keeps a pixel plot rectangle that drawAxes resets on every draw. Subclasses call
 * onDataChanged after new data, call drawAxes first in onDraw, and then place shapes with toX and
 * toY. Touches feed a pinch detector and a gesture detector: a drag shifts the current viewport, a
 * pinch resizes its width about its centre, and a tap asks select to set the selection.
 */
package com.garratro.billet.clientv2.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Base of the axis charts: maps values of the current viewport onto the view, draws the axes,
 * selects the value under a tap, and scrolls and zooms the viewport within the maximum one.
 */
public abstract class AbstractChartView extends View {
    /**
     * Both viewports are final and changed in place. The getters hand out copies, so changing a
     * returned viewport does not touch the chart.
     */
    protected final Viewport maxViewport = new Viewport();
    protected final Viewport curViewport = new Viewport();
    /**
     * Plot area in pixels, empty until the first drawAxes. toX, toY and tap tests all use the
     * rectangle from the last draw.
     */
    protected final RectF content = new RectF();
    protected final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint labelBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Index of the selected x position and of the series or part there; -1 when none. */
    protected int selectedIndex = -1;
    protected int selectedPart = -1;

    private boolean interactive = true;
    private boolean zoomEnabled = true;
    private boolean scrollEnabled = true;
    private boolean valueSelectionEnabled;
    /**
     * When false, onDataChanged leaves both viewports as set from outside instead of fitting them
     * to the data.
     */
    private boolean viewportCalculationEnabled = true;
    /**
     * Pinch is refused only for VERTICAL. Any other type scales the horizontal extent alone.
     */
    private ZoomType zoomType = ZoomType.HORIZONTAL_AND_VERTICAL;

    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;

    public AbstractChartView(Context context) {
        super(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector keep reporting the drag or tap that
                // follows.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (!valueSelectionEnabled) return false;
                select(e.getX(), e.getY());
                invalidate();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!scrollEnabled || content.width() <= 0) return false;
                // Turns finger travel into value units. For example, 30 px on a 300 px plot that
                // shows 10 units moves the window 1 unit. dx is positive for a leftward drag, so
                // the window moves right.
                float shift = dx * curViewport.width() / content.width();
                moveTo(curViewport.left + shift);
                return true;
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomEnabled || zoomType == ZoomType.VERTICAL) return false;
                // The new width is the old one divided by the pinch factor, held between a
                // twentieth of the maximum width and all of it. With a maximum width of 10 and a
                // current width of 10, spreading by 2 gives 5, and no pinch goes below 0.5.
                float width = Math.min(maxViewport.width(), Math.max(maxViewport.width() / 20f, curViewport.width() / detector.getScaleFactor()));
                // The centre is read before right changes. Right is set first because moveTo takes
                // the width from the current viewport, and then keeps that centre.
                float center = curViewport.left + curViewport.width() / 2f;
                curViewport.right = curViewport.left + width;
                moveTo(center - width / 2f);
                return true;
            }
        });
    }

    /** Selects the value under the point, or clears the selection. */
    protected abstract void select(float x, float y);

    /** The smallest viewport holding every value of the data. */
    protected abstract Viewport computeMaximumViewport();

    /**
     * Indices from the old data may not exist in the new data, so the selection is cleared.
     */
    protected void onDataChanged() {
        selectedIndex = -1;
        selectedPart = -1;
        if (viewportCalculationEnabled) {
            maxViewport.set(computeMaximumViewport());
            curViewport.set(maxViewport);
        }
        invalidate();
    }

    /**
     * Keeps the width and clamps left inside the maximum viewport. With a maximum of -0.5 to 9.5
     * and a width of 4, left ends between -0.5 and 5.5.
     */
    private void moveTo(float left) {
        float width = curViewport.width();
        float l = Math.max(maxViewport.left, Math.min(left, maxViewport.right - width));
        curViewport.left = l;
        curViewport.right = l + width;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!interactive) return super.onTouchEvent(event);
        // The gesture detector is called before the ||, so it still sees every event after the
        // pinch detector has handled it.
        boolean handled = scaler.onTouchEvent(event);
        handled = gestures.onTouchEvent(event) || handled;
        // Once the chart uses a gesture, a scrolling parent cannot take over the drag.
        if (handled && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        return handled || super.onTouchEvent(event);
    }

    protected float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Linear map from value to pixel. With a window of 0 to 10 and a plot from 40 px over 300 px,
     * value 5 lands at 190 px. A zero-width window puts every value at content.left instead of
     * dividing by zero.
     */
    protected float toX(float value) {
        float w = curViewport.width();
        return content.left + (w == 0f ? 0f : (value - curViewport.left) / w * content.width());
    }

    /**
     * Same map, flipped because screen y grows downward: the window's bottom value lands on
     * content.bottom.
     */
    protected float toY(float value) {
        float h = curViewport.height();
        return content.bottom - (h == 0f ? 0f : (value - curViewport.bottom) / h * content.height());
    }

    /** Lays out the content rect leaving room for the axes, then draws them. */
    protected void drawAxes(Canvas canvas, AbstractChartData data) {
        Axis bottom = data.getAxisXBottom();
        Axis left = data.getAxisYLeft();
        // The left margin is the widest left label in its own text size, plus 4 dp.
        float leftRoom = 0f;
        if (left != null) {
            labelPaint.setTextSize(sp(left.getTextSize()));
            for (AxisValue v : left.getValues()) {
                if (v.getLabel() != null) leftRoom = Math.max(leftRoom, labelPaint.measureText(v.getLabel(), 0, v.getLabel().length));
            }
            leftRoom += dp(4);
        }
        // Bottom room is one line of text plus 6 dp; 4 dp stay free at the top and the right.
        float bottomRoom = bottom == null ? 0f : sp(bottom.getTextSize()) + dp(6);
        // content is reset here, so subclasses must call this before mapping anything with toX or
        // toY.
        content.set(getPaddingLeft() + leftRoom, getPaddingTop() + dp(4), getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - bottomRoom);
        if (bottom != null) {
            axisPaint.setColor(bottom.getTextColor());
            labelPaint.setColor(bottom.getTextColor());
            labelPaint.setTextSize(sp(bottom.getTextSize()));
            labelPaint.setTextAlign(Paint.Align.CENTER);
            if (bottom.getHasSeparationLine()) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, axisPaint);
            for (AxisValue v : bottom.getValues()) {
                float x = toX(v.getValue());
                // Marks scrolled more than a pixel outside the plot are skipped, together with
                // their line and label.
                if (x < content.left - 1 || x > content.right + 1) continue;
                if (bottom.getHasLines()) canvas.drawLine(x, content.top, x, content.bottom, axisPaint);
                if (v.getLabel() != null) canvas.drawText(v.getLabel(), 0, v.getLabel().length, x, getHeight() - getPaddingBottom() - dp(2), labelPaint);
            }
        }
        if (left != null) {
            axisPaint.setColor(left.getTextColor());
            labelPaint.setColor(left.getTextColor());
            labelPaint.setTextSize(sp(left.getTextSize()));
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            if (left.getHasSeparationLine()) canvas.drawLine(content.left, content.top, content.left, content.bottom, axisPaint);
            for (AxisValue v : left.getValues()) {
                float y = toY(v.getValue());
                if (left.getHasLines()) canvas.drawLine(content.left, y, content.right, y, axisPaint);
                // Adding a third of the text size to the baseline roughly centres the label on its
                // mark.
                if (v.getLabel() != null) canvas.drawText(v.getLabel(), 0, v.getLabel().length, content.left - dp(2), y + labelPaint.getTextSize() / 3f, labelPaint);
            }
        }
    }

    /** Draws a value label centred above the point, on a background of the value's color. */
    protected void drawValueLabel(Canvas canvas, AbstractChartData data, char[] label, float x, float y, int color) {
        if (label == null || label.length == 0) return;
        // labelPaint is shared with drawAxes, so its size, alignment and colour are set again on
        // each call.
        labelPaint.setTextSize(sp(data.getValueLabelTextSize()));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        float w = labelPaint.measureText(label, 0, label.length);
        float h = labelPaint.getTextSize();
        float pad = dp(4);
        // The box, text height plus 4 dp above and below, ends at the point. With y at 100, text
        // at 36 px and padding at 8 px, it spans 48 to 100. Near the top it is pinned at 0.
        float top = Math.max(0f, y - h - 2 * pad);
        if (data.getValueLabelBackgroundEnabled()) {
            labelBackground.setColor(color);
            canvas.drawRect(x - w / 2f - pad, top, x + w / 2f + pad, top + h + 2 * pad, labelBackground);
        }
        labelPaint.setColor(data.getValueLabelTextColor());
        canvas.drawText(label, 0, label.length, x, top + pad + h * 0.85f, labelPaint);
    }

    public boolean isInteractive() {
        return interactive;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public boolean isValueSelectionEnabled() {
        return valueSelectionEnabled;
    }

    public void setValueSelectionEnabled(boolean enabled) {
        valueSelectionEnabled = enabled;
    }

    public boolean isViewportCalculationEnabled() {
        return viewportCalculationEnabled;
    }

    public void setViewportCalculationEnabled(boolean enabled) {
        viewportCalculationEnabled = enabled;
    }

    public ZoomType getZoomType() {
        return zoomType;
    }

    public void setZoomType(ZoomType zoomType) {
        this.zoomType = zoomType;
    }

    /** A copy of the maximum viewport. */
    public Viewport getMaximumViewport() {
        return new Viewport(maxViewport);
    }

    public void setMaximumViewport(Viewport viewport) {
        maxViewport.set(viewport);
        invalidate();
    }

    public Viewport getCurrentViewport() {
        return new Viewport(curViewport);
    }

    /**
     * Taken as given, without clamping, until the next drag or pinch goes through moveTo.
     */
    public void setCurrentViewport(Viewport viewport) {
        curViewport.set(viewport);
        invalidate();
    }
}
