/*
 * Six value kinds; allValues returns a freshly built array each call, so changing it affects no
 * one else.
 */
package app.encoding;

public enum ValueKind {
    BINARY,
    NUMERIC,
    TEXT,
    MIXED,
    DOL,
    TEMPLATE;

    public static ValueKind[] allValues() {
        return new ValueKind[]{BINARY, NUMERIC, TEXT, MIXED, DOL, TEMPLATE};
    }
}
