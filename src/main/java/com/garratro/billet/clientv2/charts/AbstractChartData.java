package com.garratro.billet.clientv2.charts;

import android.graphics.Color;

/** What every chart's data holds besides its values: the four axes and the value label style. */
public abstract class AbstractChartData {
    private DefaultSelector axisXBottom;
    private DefaultSelector axisYLeft;
    private DefaultSelector axisXTop;
    private DefaultSelector axisYRight;
    private int valueLabelTextSize = 12;
    private int valueLabelTextColor = Color.WHITE;
    private boolean valueLabelBackgroundEnabled = true;

    public DefaultSelector getAxisXBottom() {
        return axisXBottom;
    }

    public void setAxisXBottom(DefaultSelector axis) {
        axisXBottom = axis;
    }

    public DefaultSelector getAxisYLeft() {
        return axisYLeft;
    }

    public void setAxisYLeft(DefaultSelector axis) {
        axisYLeft = axis;
    }

    public DefaultSelector getAxisXTop() {
        return axisXTop;
    }

    public void setAxisXTop(DefaultSelector axis) {
        axisXTop = axis;
    }

    public DefaultSelector getAxisYRight() {
        return axisYRight;
    }

    public void setAxisYRight(DefaultSelector axis) {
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
