package app.hilt

import app.transit.TransitLine

/**
 * Orders transit lines by their display name.
 */
class PathEntryComparator : Comparator<TransitLine> {
    /**
     * Sorts by displayName alone; compareValues places a null name before any non-null name.
     */
    override fun compare(p0: TransitLine, p1: TransitLine): Int {
        return compareValues(p0.displayName, p1.displayName)
    }
}
