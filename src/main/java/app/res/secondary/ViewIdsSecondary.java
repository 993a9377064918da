/*
 * Holds one fixed int view id constant in ViewIdsGroupB.
 */
package app.res.secondary;

/**
 * View id constants.
 */
public final class ViewIdsSecondary {

    public static final class ViewIdsGroupB {
        public static final int thirdViewId = 0x7f0a0363;
    }

}
