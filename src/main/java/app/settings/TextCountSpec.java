/*
 * Holds a '#'-prefixed text with a minimum and a maximum count. Each value passes a ValidatedSpec
 * check before it is stored.
 */
package app.settings;

import app.error2.AppException;

public final class TextCountSpec
        extends ValidatedSpec {
    public String text;
    /**
     * Both counts start at -1, which the setters can never store because they reject negatives.
     */
    public int minCount = -1;
    public int maxCount = -1;

    public String getText() {
        return text;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setText(String text) throws AppException {
        checkHashPrefix(text);
        this.text = text;
    }

    public void setMinCount(int minCount) throws AppException {
        checkNonNegative(minCount);
        this.minCount = minCount;
    }

    public void setMaxCount(int maxCount) throws AppException {
        checkNonNegative(maxCount);
        this.maxCount = maxCount;
    }
}
