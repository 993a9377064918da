/*
 * A mutable holder. Value and target are set independently, and the label is stored as a char
 * array, which is the form drawValueLabel draws.
 */
package com.garratro.billet.clientv2.charts;

import android.graphics.Color;

/** A drawn value with its color and label; the value moves towards its target. */
public class ChartValue {
    private float value;
    private float target;
    private int color = Color.DKGRAY;
    private char[] label;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getTarget() {
        return target;
    }

    public void setTarget(float target) {
        this.target = target;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public char[] getLabel() {
        return label;
    }

    public void setLabel(char[] label) {
        this.label = label;
    }

    /**
     * Converts once, so drawing needs no conversion. Null clears the label, and drawValueLabel
     * skips null or empty labels.
     */
    public void setLabel(String label) {
        this.label = label == null ? null : label.toCharArray();
    }
}
