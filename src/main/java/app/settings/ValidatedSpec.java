/*
 * Base class for the spec classes: it holds a name, a title and a non-negative priority, and
 * provides the three checks that subclasses call from their setters. Each check throws
 * AppException with a message from MessageTable.decode and otherwise returns normally. A setter
 * that calls a check before assigning therefore leaves its field unchanged when the check fails.
 */
package app.settings;

import app.codec.MessageTable;
import app.error2.AppException;

public class ValidatedSpec {

    public String name;
    public String title;
    public int priority = 0;


    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getPriority() {
        return priority;
    }

    public void setName(String value) throws AppException {
        name = value;
    }

    public void setTitle(String value) throws AppException {
        title = value;
    }

    public void setPriority(int value) throws AppException {
        checkNonNegative(value);
        priority = value;
    }

    /**
     * Zero passes; only values below zero throw.
     */
    public void checkNonNegative(int value) {
        if (value < 0) {
            throw new AppException(MessageTable.decode(0, 27, 116), null, 0);
        }
    }

    /**
     * Checks only for null and zero length, so a string such as " " passes.
     */
    public void checkNotEmpty(String value) {
        if ((value == null) || (value.length() == 0)) {
            throw new AppException(MessageTable.decode(27, 24, 122), null, 0);
        }
    }

    /**
     * Static so that callers can use it without an instance; "#" alone passes, while "x#" fails
     * because only the first character is tested.
     */
    public static void checkHashPrefix(String value) {
        if ((value == null) || (value.isEmpty()) || (value.charAt(0) != '#')) {
            throw new AppException(MessageTable.decode(51, 36, 115), null, 0);
        }
    }
}
