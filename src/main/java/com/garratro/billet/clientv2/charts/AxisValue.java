package com.garratro.billet.clientv2.charts;

/** One mark on an axis: its position and its label. */
public class AxisValue {
    private float value;
    private char[] label;

    public AxisValue() {
    }

    public AxisValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public char[] getLabel() {
        return label;
    }

    public void setLabel(char[] label) {
        this.label = label;
    }
}
