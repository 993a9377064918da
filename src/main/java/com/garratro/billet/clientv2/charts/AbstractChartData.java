/*
 * Holds the settings a chart view reads on every draw: up to four axes, each null until set, and
 * the style of value labels. By default labels are 12 sp white text on a rectangle of the value's
 * own colour. The view converts the size to pixels when it draws.
 */
package com.garratro.billet.clientv2.charts;

import android.graphics.Color;

/** What every chart's data holds besides its values: the four axes and the value label style. */
public abstract class AbstractChartData {
    /**
     * An axis left null takes no room and draws nothing in drawAxes.
     */
    private Axis axisXBottom;
    private Axis axisYLeft;
    private Axis axisXTop;
    private Axis axisYRight;
    private int valueLabelTextSize = 12;
    private int valueLabelTextColor = Color.WHITE;
    /**
     * When true, drawValueLabel paints a rectangle in the value's colour behind the text. When
     * false, only the text is drawn.
     */
    private boolean valueLabelBackgroundEnabled = true;

    public Axis getAxisXBottom() {
        return axisXBottom;
    }

    public void setAxisXBottom(Axis axis) {
        axisXBottom = axis;
    }

    public Axis getAxisYLeft() {
        return axisYLeft;
    }

    public void setAxisYLeft(Axis axis) {
        axisYLeft = axis;
    }

    public Axis getAxisXTop() {
        return axisXTop;
    }

    public void setAxisXTop(Axis axis) {
        axisXTop = axis;
    }

    public Axis getAxisYRight() {
        return axisYRight;
    }

    public void setAxisYRight(Axis axis) {
        axisYRight = axis;
    }

    /** Text size of value labels in sp. */
    public int getValueLabelTextSize() {
        return valueLabelTextSize;
    }

    public void setValueLabelTextSize(int size) {
        valueLabelTextSize = size;
    }

    public int getValueLabelTextColor() {
        return valueLabelTextColor;
    }

    public void setValueLabelTextColor(int color) {
        valueLabelTextColor = color;
    }

    public boolean getValueLabelBackgroundEnabled() {
        return valueLabelBackgroundEnabled;
    }

    public void setValueLabelBackgroundEnabled(boolean enabled) {
        valueLabelBackgroundEnabled = enabled;
    }
}
