/*
 * Holds fixed int view id constants, grouped in the nested ViewIdsGroupA class.
 */
package app.res.primary;

/**
 * View id constants.
 */
public final class ViewIds {

    public static final class ViewIdsGroupA {
        public static final int firstViewId = 0x7f0a01ac;
        public static final int secondViewId = 0x7f0a0284;
    }

}
