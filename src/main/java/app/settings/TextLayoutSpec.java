/*
 * Holds a '#'-prefixed text, an optional four-int bounds array, a non-negative index that starts
 * at -1, and an offset that takes any int.
 */
package app.settings;

import app.error2.AppException;
import annotation.Nullable2;

public final class TextLayoutSpec
        extends ValidatedSpec {
    public String text;
    /**
     * Stays null until setBounds is called; the element order is centerX, centerY, width, height.
     */
    public int[] bounds;
    public int index = -1;
    public int offset = 0;


    public String getText() {
        return text;
    }

    public int getIndex() {
        return index;
    }

    public int getOffset() {
        return offset;
    }

    @Nullable2
    public int[] getBounds() {
        return bounds;
    }

    public void setText(String text) throws AppException {
        checkHashPrefix(text);
        this.text = text;
    }

    public void setIndex(int index) throws AppException {
        checkNonNegative(index);
        this.index = index;
    }

    /**
     * Stores any int without a check, negatives included.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * The array is allocated only on the first call and is overwritten in place afterwards, so an
     * array already returned by getBounds shows the new values.
     */
    public void setBounds(int centerX, int centerY, int width, int height) {
        if (bounds == null) {
            bounds = new int[4];
        }
        bounds[0] = centerX;
        bounds[1] = centerY;
        bounds[2] = width;
        bounds[3] = height;
    }
}
