/*
 * Holds one fixed int view id constant in ViewIdsGroupC.
 */
package app.res.tertiary;

/**
 * View id constants.
 */
public final class ViewIdsTertiary {

    public static final class ViewIdsGroupC {
        public static final int fourthViewId = 0x7f0a0362;
    }

}
