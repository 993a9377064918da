/*
 * One x/y value of a line with an optional label, null until setLabel; the label array is stored
 * and returned as given.
 */
package com.garratro.billet.clientv2.charts;

/** One point of a line. */
public class PointValue {
    private final float x;
    private final float y;
    private char[] label;

    public PointValue(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public char[] getLabel() {
        return label;
    }

    public void setLabel(char[] label) {
        this.label = label;
    }
}
