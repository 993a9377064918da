/*
 * Orders entries with Long keys by ascending key, ignoring values; equal keys compare as 0.
 */
package app.maps.compose

import kotlin.comparisons.compareValues
import java.util.Comparator

internal class EntryKeyComparator<T : Any?> : Comparator<Map.Entry<Long, T>> {
    override fun compare(o1: Map.Entry<Long, T>, o2: Map.Entry<Long, T>): Int = compareValues(o1.key, o2.key)
}
