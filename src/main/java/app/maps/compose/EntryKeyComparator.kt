package app.maps.compose

import v10.g_2
import java.util.Comparator

/**
 * Orders map entries by their Long key only and ignores their values.
 */
internal class EntryKeyComparator<T : Any?> : Comparator<Map.Entry<Long, T>> {
    override fun compare(o1: Map.Entry<Long, T>, o2: Map.Entry<Long, T>): Int = g_2.l(o1.key, o2.key)
}
