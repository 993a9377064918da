/*
 * Draws a column chart onto a Canvas and maps touches back to a column and subcolumn.
 * onChartDataChanged caches the column width and base value from the provider, then updateViewport
 * sizes the value bounds from the data. Drawing, hit testing and highlighting all run through
 * processColumnVertical for stacked data or processColumnHorizontal for side-by-side subcolumns.
 * Each of these places a subcolumn in the shared columnRect and then acts according to the mode.
 * handleTouch fills the selection that draw later reads to highlight the chosen subcolumn.
 */
package com.garratro.billet.clientv2.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Iterator;

public class ColumnChartRenderer extends ChartRenderer {
    /**
     * Extra width in dp added to each side of a highlighted subcolumn; the constructor converts it
     * to pixels.
     */
    public static final int DEFAULT_HIGHLIGHT_PADDING = 4;
    /**
     * Modes passed to the process methods: draw each subcolumn, test it against touchPoint, or
     * redraw only the selected one.
     */
    public static final int MODE_DRAW = 0;
    public static final int MODE_TOUCH = 1;
    public static final int MODE_HIGHLIGHT = 2;
    /**
     * Gap in dp between neighbouring subcolumns, and between a bar and the base line.
     */
    public static final int DEFAULT_SPACING = 1;

    /**
     * Shared fill paint. Its color is reset for every subcolumn before drawing, and highlights
     * switch it to the darker color.
     */
    public Paint fillPaint = new Paint();
    /**
     * Scratch rectangle for the current subcolumn. setColumnRect writes it and the draw, select
     * and highlight steps read it, so those steps must run right after it is set.
     */
    public RectF columnRect = new RectF();
    /**
     * Last touch position, stored by the hit-test methods so selectColumn can test against it.
     */
    public PointF touchPoint = new PointF();
    /**
     * Data bounds in chart values, rebuilt by computeViewport and handed to the computator as the
     * maximum viewport.
     */
    public Viewport valueBounds = new Viewport();
    public int subcolumnSpacing;
    public int highlightPadding;

    /**
     * Column width in chart units, cached from the data; getColumnWidth turns it into pixels.
     */
    public float columnWidth;
    public float baseValue;

    public ColumnChartDataProvider dataProvider;

    public ColumnChartRenderer(Context context, ChartView chart, ColumnChartDataProvider dataProvider) {
        super(context, chart);
        this.dataProvider = dataProvider;

        subcolumnSpacing = ChartUtils.dpToPx(density, DEFAULT_SPACING);
        highlightPadding = ChartUtils.dpToPx(density, DEFAULT_HIGHLIGHT_PADDING);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.SQUARE);
    }


    @Override
    public void onChartDataChanged() {
        super.onChartDataChanged();
        final ColumnChartData columnChartData = dataProvider.getColumnChartData();
        // Width and base value are cached before updateViewport because computeViewport reads
        // baseValue.
        columnWidth = columnChartData.getColumnWidth();
        baseValue = columnChartData.getBaseValue();
        updateViewport();
    }

    @Override
    public void onChartSizeChanged() {
    }

    @Override
    public void updateViewport() {
        // Bounds are rebuilt only when the renderer is marked dirty. The current viewport is then
        // reset to show the whole data range, discarding any zoom or scroll.
        if (dirty) {
            computeViewport();
            computator.setMaxViewport(valueBounds);
            computator.setCurrentViewport(computator.getMaximumViewport());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The selection is drawn after all columns so the highlighted subcolumn lies on top.
        if (dataProvider.getColumnChartData().isStacked()) {
            drawVertical(canvas);
            if (isTouched()) {
                drawSelectedVertical(canvas);
            }
        } else {
            // Draw columns horizontally, where each subcolumn is drawn next to each other and
            // not one on top of the other.
            drawHorizontal(canvas);
            if (isTouched()) {
                drawSelectedHorizontal(canvas);
            }
        }
    }

    @Override
    public void drawOverlay(Canvas canvas) {
        // do nothing
    }

    @Override
    public boolean handleTouch(float x, float y) {
        // Clearing first means a touch that hits no subcolumn leaves nothing selected, so the
        // method returns false.
        selection.clear();

        if (dataProvider.getColumnChartData().isStacked()) {
            hitTestVertical(x, y);
        } else {
            hitTestHorizontal(x, y);
        }
        return isTouched();
    }

    public final float getColumnWidth() {
        // Scales chart units to pixels by the ratio of content width to visible viewport width,
        // e.g. 0.6 units × 300 px / 6 units = 30 px. Zoomed far out, 0.6 × 300 / 200 = 0.9 px,
        // which is raised to the 2 px minimum.
        float columnWidthPx = this.columnWidth * computator.getContentRectangle().width() / computator.getCurrentViewport().width();
        if (columnWidthPx < 2.0F) {
            columnWidthPx = 2.0F;
        }
        return columnWidthPx;
    }

    public final void computeViewport() {
        final ColumnChartData columnChartData = dataProvider.getColumnChartData();

        // Each column index sits in a unit-wide slot from index - 0.5 to index + 0.5, e.g. 4
        // columns span -0.5 to 3.5. Both vertical bounds start at baseValue, so the base line is
        // always inside the range.
        valueBounds.set(-0.5f, baseValue, columnChartData.getColumns().size() - 0.5f, baseValue);
        if (columnChartData.isStacked()) {
            computeStackedBounds(columnChartData);
        } else {
            computeBounds(columnChartData);
        }
    }

    /**
     * Widens the vertical bounds to the tallest positive stack and the deepest negative stack.
     * With baseValue 0 and values 3, -2, 4, the positive total is 7 and the negative total -2, so
     * top becomes at least 7 and bottom at most -2.
     */
    public final void computeStackedBounds(ColumnChartData columnChartData) {
        for (Column column : columnChartData.getColumns()) {
            float negativeTotal = baseValue;
            float positiveTotal = baseValue;
            for (SubcolumnValue columnValue : column.getValues()) {
                // A value equal to baseValue counts as positive, matching the drawing code.
                if (columnValue.getValue() >= baseValue) {
                    positiveTotal += columnValue.getValue();
                } else {
                    negativeTotal += columnValue.getValue();
                }
            }

            if (positiveTotal > valueBounds.top) {
                valueBounds.top = positiveTotal;
            }
            if (negativeTotal < valueBounds.bottom) {
                valueBounds.bottom = negativeTotal;
            }
        }
    }

    /**
     * Side-by-side subcolumns only need the largest value at or above baseValue and the smallest
     * value below it; e.g. values 5, -3, 2 with base 0 give top 5 and bottom -3.
     */
    public final void computeBounds(ColumnChartData columnChartData) {
        for (Column column : columnChartData.getColumns()) {
            for (SubcolumnValue columnValue : column.getValues()) {
                if (columnValue.getValue() >= baseValue && columnValue.getValue() > valueBounds.top) {
                    valueBounds.top = columnValue.getValue();
                }
                if (columnValue.getValue() < baseValue && columnValue.getValue() < valueBounds.bottom) {
                    valueBounds.bottom = columnValue.getValue();
                }
            }
        }
    }

    /**
     * Positive bars run from rawY down to the base pixel, and negative bars from the base pixel
     * down to rawY. subcolumnSpacing is trimmed at the base end so stacked segments and the base
     * line do not touch.
     */
    public final void setColumnRect(SubcolumnValue value, float left, float right, float baseRawY, float rawY) {
        columnRect.left = left;
        columnRect.right = right;
        if (value.getValue() >= baseValue) {
            columnRect.top = rawY;
            columnRect.bottom = baseRawY - subcolumnSpacing;
        } else {
            columnRect.bottom = rawY;
            columnRect.top = baseRawY + subcolumnSpacing;
        }
    }

    public final void selectColumn(int columnIndex, int subcolumnIndex) {
        // Every subcolumn containing the touch point overwrites the selection, so the last one
        // tested wins.
        if (columnRect.contains(touchPoint.x, touchPoint.y)) {
            selection.set(columnIndex, subcolumnIndex, SelectedValue.SelectionKind.COLUMN);
        }
    }

    /**
     * Runs the stacked layout in touch mode; no canvas is passed because nothing is drawn.
     */
    public final void hitTestVertical(float touchX, float touchY) {
        touchPoint.x = touchX;
        touchPoint.y = touchY;
        final ColumnChartData columnChartData = dataProvider.getColumnChartData();
        float columnWidth = getColumnWidth();
        int columnIndex = 0;
        for (Column column : columnChartData.getColumns()) {
            processColumnVertical(null, column, columnWidth, columnIndex, MODE_TOUCH);
            ++columnIndex;
        }
    }

    /**
     * Same as hitTestVertical but with the side-by-side layout, so the hit areas match what
     * drawHorizontal painted.
     */
    public final void hitTestHorizontal(float touchX, float touchY) {
        touchPoint.x = touchX;
        touchPoint.y = touchY;
        final ColumnChartData columnChartData = dataProvider.getColumnChartData();
        float columnWidth = getColumnWidth();
        int columnIndex = 0;
        for (Column column : columnChartData.getColumns()) {
            processColumnHorizontal(null, column, columnWidth, columnIndex, MODE_TOUCH);
            ++columnIndex;
        }
    }

    public final void drawVertical(Canvas canvas) {
        final ColumnChartData columnChartData = dataProvider.getColumnChartData();
        float columnWidth = getColumnWidth();
        int columnIndex = 0;
        for (Column column : columnChartData.getColumns()) {
            processColumnVertical(canvas, column, columnWidth, columnIndex, MODE_DRAW);
            ++columnIndex;
        }
    }

    public final void drawHorizontal(Canvas canvas) {
        final ColumnChartData columnChartData = dataProvider.getColumnChartData();
        float columnWidth = getColumnWidth();
        int columnIndex = 0;
        for (Column column : columnChartData.getColumns()) {
            processColumnHorizontal(canvas, column, columnWidth, columnIndex, MODE_DRAW);
            ++columnIndex;
        }
    }

    public final void drawValueLabel(Canvas canvas, Column column, SubcolumnValue value, boolean vertical, float labelOffset) {
        // The formatter writes the text at the end of labelBuffer and returns its length; zero
        // means there is no label for this value.
        final int valueLabelTextSize = column.getFormatter().formatValue(labelBuffer, value);
        if (valueLabelTextSize != 0) {
            final float valueLabelWidth = labelPaint.measureText(labelBuffer, labelBuffer.length - valueLabelTextSize, valueLabelTextSize);
            // Label height uses only the font ascent, taken as a positive number.
            final int valueLabelHeight = Math.abs(fontMetrics.ascent);
            float left = columnRect.centerX() - valueLabelWidth / 2 - labelMargin;
            float right = columnRect.centerX() + valueLabelWidth / 2 + labelMargin;
            float top = 0;
            float bottom = 0;
            // Stacked labels go inside the bar at its outer end, and only when the text plus both
            // margins fits in the bar's height; otherwise nothing is drawn.
            if (vertical && valueLabelHeight < columnRect.height() - 2 * labelMargin) {
                if (value.getValue() >= baseValue) {
                    top = columnRect.top;
                    bottom = columnRect.top + valueLabelHeight + 2 * labelMargin;
                } else {
                    top = columnRect.bottom - valueLabelHeight - 2 * labelMargin;
                    bottom = columnRect.bottom;
                }
            } else if (!vertical) {
                // Side-by-side labels sit beyond the bar's end by labelOffset. If that would leave
                // the content area, the label is flipped inside the bar instead.
                if (value.getValue() >= baseValue) {
                    top = columnRect.top - labelOffset - valueLabelHeight - 2 * labelMargin;
                    bottom = columnRect.top - labelOffset;
                    if (top < computator.getContentRectangle().top) {
                        top = columnRect.top + labelOffset;
                        bottom = columnRect.top + labelOffset + valueLabelHeight + 2 * labelMargin;
                    }
                } else {
                    top = columnRect.bottom + labelOffset;
                    bottom = columnRect.bottom + labelOffset + valueLabelHeight + 2 * labelMargin;
                    if (bottom > computator.getContentRectangle().bottom) {
                        top = columnRect.bottom - labelOffset - valueLabelHeight - 2 * labelMargin;
                        bottom = columnRect.bottom - labelOffset;
                    }
                }
            } else {
                return;
            }

            labelRect.set(left, top, right, bottom);
            drawLabel(canvas, labelBuffer, labelBuffer.length - valueLabelTextSize, valueLabelTextSize, value.getDarkenColor());
        }
    }

    public final void drawSubcolumn(Canvas canvas, Column column, SubcolumnValue value, boolean isVertical) {
        // Draws with whatever color the process method set on fillPaint for this subcolumn.
        canvas.drawRect(columnRect, fillPaint);
        if (column.hasLabels()) {
            drawValueLabel(canvas, column, value, isVertical, labelOffset);
        }
    }

    public final void drawSelectedVertical(Canvas canvas) {
        final ColumnChartData columnChartData = dataProvider.getColumnChartData();
        float columnWidth = getColumnWidth();
        // Reprocesses only the selected column; drawHighlight then skips every subcolumn except
        // the selected one.
        processColumnVertical(canvas, columnChartData.getColumns().get(selection.getColumnIndex()), columnWidth, selection.getColumnIndex(), MODE_HIGHLIGHT);
    }

    public final void drawSelectedHorizontal(Canvas canvas) {
        final ColumnChartData columnChartData = dataProvider.getColumnChartData();
        float columnWidth = getColumnWidth();
        processColumnHorizontal(canvas, columnChartData.getColumns().get(selection.getColumnIndex()), columnWidth, selection.getColumnIndex(), MODE_HIGHLIGHT);
    }

    public final void drawHighlight(Canvas canvas, Column column, SubcolumnValue value, int subcolumnIndex, boolean isVertical) {
        // The padding widens the bar sideways only; top and bottom stay as laid out.
        if (selection.getSubcolumnIndex() == subcolumnIndex) {
            fillPaint.setColor(value.getDarkenColor());
            canvas.drawRect(columnRect.left - highlightPadding, columnRect.top, columnRect.right + highlightPadding, columnRect.bottom, fillPaint);
            // Labels are drawn here when the column shows all labels or only the label of the
            // selected value.
            if (column.hasLabels() || column.hasLabelsOnlyForSelected()) {
                drawValueLabel(canvas, column, value, isVertical, labelOffset);
            }
        }
    }

    /**
     * Lays out one stacked column centred at the column's x position. Positive and negative values
     * keep separate running subtotals, so with baseValue 0 and values 3, -2, 4 the segments run
     * 0→3, 0→-2 and 3→7.
     */
    public final void processColumnVertical(Canvas canvas, Column column, float columnWidth, int columnIndex, int touchMode) {
        final float rawX = computator.computeColumnX(columnIndex);
        final float halfColumnWidth = columnWidth / 2;
        float positiveSubtotal = baseValue;
        float negativeSubtotal = baseValue;
        int subcolumnIndex = 0;
        for (SubcolumnValue subcolumnValue : column.getValues()) {
            fillPaint.setColor(subcolumnValue.getColor());
            // Positive values stack upwards from the positive subtotal, negative ones downwards from the negative subtotal.
            float subcolumnBaseValue;
            if (subcolumnValue.getValue() >= baseValue) {
                subcolumnBaseValue = positiveSubtotal;
                positiveSubtotal += subcolumnValue.getValue();
            } else {
                subcolumnBaseValue = negativeSubtotal;
                negativeSubtotal += subcolumnValue.getValue();
            }
            // The segment spans from its starting subtotal to that subtotal plus its value, both
            // converted to pixel y.
            setColumnRect(subcolumnValue, rawX - halfColumnWidth, rawX + halfColumnWidth, computator.computeRawY(subcolumnBaseValue), computator.computeRawY(subcolumnValue.getValue() + subcolumnBaseValue));
            switch (touchMode) {
                case MODE_DRAW:
                    drawSubcolumn(canvas, column, subcolumnValue, true);
                    break;
                case MODE_TOUCH:
                    selectColumn(columnIndex, subcolumnIndex);
                    break;
                case MODE_HIGHLIGHT:
                    drawHighlight(canvas, column, subcolumnValue, subcolumnIndex, true);
                    break;
                default:
                    // Only the three MODE constants are accepted.
                    throw new IllegalStateException("Cannot process column in mode: " + touchMode);
            }
            ++subcolumnIndex;
        }
    }

    public final void processColumnHorizontal(Canvas canvas, Column column, float columnWidth, int columnIndex, int touchMode) {
        // Splits the column width among the subcolumns after removing the gaps, e.g. 30 px with 3
        // subcolumns and 1 px spacing gives (30 - 2) / 3 ≈ 9.33 px each. Very narrow results are
        // raised to 1 px.
        float singleColumnWidth = columnWidth - (column.getValues().size() - 1) * subcolumnSpacing;
        singleColumnWidth = singleColumnWidth / column.getValues().size();
        if (singleColumnWidth < 1) {
            singleColumnWidth = 1;
        }
        final float rawX = computator.computeColumnX(columnIndex);
        final float halfColumnWidth = columnWidth / 2;
        final float rawBaseY = computator.computeRawY(baseValue);
        int subcolumnIndex = 0;
        float marginLeft = rawX - halfColumnWidth;
        for (SubcolumnValue subcolumnValue : column.getValues()) {
            fillPaint.setColor(subcolumnValue.getColor());
            // When widths are clamped to 1 px, the subcolumns can run past the column's right
            // edge. The loop stops once the next left edge is beyond that edge, and later
            // subcolumns are neither drawn nor hit-tested.
            if (marginLeft > rawX + halfColumnWidth) {
                break;
            }
            // All subcolumns share the pixel y of baseValue as their base.
            setColumnRect(subcolumnValue, marginLeft, marginLeft + singleColumnWidth, rawBaseY, computator.computeRawY(subcolumnValue.getValue()));
            switch (touchMode) {
                case MODE_DRAW:
                    drawSubcolumn(canvas, column, subcolumnValue, false);
                    break;
                case MODE_TOUCH:
                    selectColumn(columnIndex, subcolumnIndex);
                    break;
                case MODE_HIGHLIGHT:
                    drawHighlight(canvas, column, subcolumnValue, subcolumnIndex, false);
                    break;
                default:
                    throw new IllegalStateException("Cannot process column in mode: " + touchMode);
            }
            // Steps to the next subcolumn's left edge, e.g. 9.33 + 1 = 10.33 px further right.
            marginLeft += singleColumnWidth + subcolumnSpacing;

            ++subcolumnIndex;
        }
    }

}
