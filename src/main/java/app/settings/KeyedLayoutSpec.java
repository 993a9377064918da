/*
 * Holds one validated layout record: scalar ids, sizes and texts whose setters run the checks
 * inherited from ValidatedSpec, plus five optional maps keyed by ThemeConfig.ThemeElement. Each
 * map stays null until its first put call creates it. Because of that, the per-element getters
 * return null both when the map does not exist yet and when the element has no entry.
 */
package app.settings;

import app.error2.AppException;

import java.util.HashMap;
import java.util.Map;

public final class KeyedLayoutSpec extends ValidatedSpec {

    public String primaryId;
    public String secondaryId;
    /**
     * Starts at -1, a value setWidth can never store because checkNonNegative rejects it; depth
     * works the same way.
     */
    public int width = -1;
    public int height = -1;
    public String tag;
    public String label;
    public int depth = -1;
    /**
     * Each array holds four ints in the argument order of putBounds.
     */
    public Map<ThemeConfig.ThemeElement, int[]> boundsByKey = null;
    public Map<ThemeConfig.ThemeElement, String> titlesByKey = null;
    public Map<ThemeConfig.ThemeElement, String> hintsByKey = null;
    public Map<ThemeConfig.ThemeElement, Integer> countsByKey = null;
    public Map<ThemeConfig.ThemeElement, String> labelsByKey = null;

    public String getPrimaryId() {
        return primaryId;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getTag() {
        return tag;
    }

    public String getLabel() {
        return label;
    }

    public int getDepth() {
        return depth;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes its elements changes
     * this spec.
     */
    public int[] getBoundsFor(ThemeConfig.ThemeElement element) {
        if (boundsByKey == null) {
            return null;
        }
        return boundsByKey.get(element);
    }

    public String getTitleFor(ThemeConfig.ThemeElement element) {
        if (titlesByKey == null) {
            return null;
        }
        return titlesByKey.get(element);
    }

    public String getHintFor(ThemeConfig.ThemeElement element) {
        if (hintsByKey == null) {
            return null;
        }
        return hintsByKey.get(element);
    }

    /**
     * Boxed so that a missing entry can come back as null; unboxing the result straight into an
     * int would throw NullPointerException.
     */
    public Integer getCountFor(ThemeConfig.ThemeElement element) {
        if (countsByKey == null) {
            return null;
        }
        return countsByKey.get(element);
    }

    public String getLabelFor(ThemeConfig.ThemeElement element) {
        if (labelsByKey == null) {
            return null;
        }
        return labelsByKey.get(element);
    }

    /**
     * The check runs before the assignment, so a rejected value throws AppException and leaves the
     * old id in place; "#a1" is accepted, while "a1", "" and null are rejected.
     */
    public void setPrimaryId(String value)
            throws AppException {
        checkHashPrefix(value);
        primaryId = value;
    }

    public void setSecondaryId(String value)
            throws AppException {
        // Needs only a non-null, non-empty string; no '#' prefix is required here.
        checkNotEmpty(value);
        secondaryId = value;
    }

    public void setWidth(int value)
            throws AppException {
        checkNonNegative(value);
        width = value;
    }

    /**
     * Runs no check, so negative heights are stored as given.
     */
    public void setHeight(int value) {
        height = value;
    }

    public void setTag(String value)
            throws AppException {
        checkHashPrefix(value);
        tag = value;
    }

    public void setLabel(String value)
            throws AppException {
        checkNotEmpty(value);
        label = value;
    }

    public void setDepth(int value)
            throws AppException {
        checkNonNegative(value);
        depth = value;
    }

    /**
     * A second call for the same element replaces the whole array; for example, putBounds(e, 0, 0,
     * 10, 20) makes getBoundsFor(e) return {0, 0, 10, 20}.
     */
    public void putBounds(ThemeConfig.ThemeElement element, int first, int second, int third, int fourth) {
        if (boundsByKey == null) {
            boundsByKey = new HashMap<>();
        }
        boundsByKey.put(element, new int[]{first, second, third, fourth});
    }

    public void putTitle(ThemeConfig.ThemeElement element, String value) {
        if (titlesByKey == null) {
            titlesByKey = new HashMap<>();
        }
        titlesByKey.put(element, value);
    }

    public void putHint(ThemeConfig.ThemeElement element, String value) {
        if (hintsByKey == null) {
            hintsByKey = new HashMap<>();
        }
        hintsByKey.put(element, value);
    }

    /**
     * A null value is stored as an entry, and getCountFor then returns null just as it does for a
     * missing key.
     */
    public void putCount(ThemeConfig.ThemeElement element, Integer value) {
        if (countsByKey == null) {
            countsByKey = new HashMap<>();
        }
        countsByKey.put(element, value);
    }

    public void putLabel(ThemeConfig.ThemeElement element, String value) {
        if (labelsByKey == null) {
            labelsByKey = new HashMap<>();
        }
        labelsByKey.put(element, value);
    }
}
