/*
 * Tells drawAxes where to put marks, whether to draw a grid line at each one and a line along the
 * plot's edge, and what text size and colour to use. The lines share the text colour. Defaults are
 * an edge line, no grid, and 12 sp light grey.
 */
package com.garratro.billet.clientv2.charts;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** A chart axis: its marks, whether grid lines and the axis line are drawn, and its text. */
public class Axis {
    private final List<AxisValue> values;
    private boolean hasLines;
    private boolean hasSeparationLine = true;
    private int textSize = 12;
    private int textColor = Color.LTGRAY;

    public Axis(List<AxisValue> values) {
        // A null list becomes an empty one, so drawAxes iterates without a check. A given list is
        // kept as is, so later changes to it show on the next draw.
        this.values = values == null ? new ArrayList<>() : values;
    }

    public List<AxisValue> getValues() {
        return values;
    }

    public boolean getHasLines() {
        return hasLines;
    }

    public void setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
    }

    public boolean getHasSeparationLine() {
        return hasSeparationLine;
    }

    public void setHasSeparationLine(boolean hasSeparationLine) {
        this.hasSeparationLine = hasSeparationLine;
    }

    /** Text size in sp. */
    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
