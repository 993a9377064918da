/*
 * Orders station rows by name before StationRepoImpl stores them.
 */
package app.intercity.data

class StationComparator : Comparator<StationRoom> {
    override fun compare(o1: StationRoom, o2: StationRoom): Int {
        return compareValues(o1.name, o2.name)
    }
}
