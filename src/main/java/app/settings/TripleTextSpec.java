/*
 * Holds three plain strings. Their setters store any value, null included; they declare
 * AppException but run no check, so they never throw it.
 */
package app.settings;

import app.error2.AppException;

public final class TripleTextSpec
        extends ValidatedSpec {
    public String first;
    public String second;
    public String third;

    public String getFirst() {
        return first;
    }

    public String getThird() {
        return third;
    }

    public String getSecond() {
        return second;
    }

    public void setFirst(String value) throws AppException {
        first = value;
    }

    public void setThird(String value) throws AppException {
        third = value;
    }

    public void setSecond(String value) throws AppException {
        second = value;
    }
}
