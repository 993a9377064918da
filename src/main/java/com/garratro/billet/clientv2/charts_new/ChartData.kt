package com.garratro.billet.clientv2.charts_new

/**
 * Values of a chart: one element per x position (a day), each holding a count and a sum for every
 * group (series). Elements are ordered by their key.
 */
class ChartData(val groups: Set<String>, private val colors: LabelColorFactory) {

    class Element(val key: Int, val name: String) {
        private val counts = HashMap<String, Int>()
        private val sums = HashMap<String, Double>()

        fun countFor(group: String): Float = (counts[group] ?: 0).toFloat()
        fun sumFor(group: String): Double = sums[group] ?: 0.0
        fun totalCount(): Int = counts.values.sum()
        fun totalSum(): Double = sums.values.sum()

        internal fun add(group: String, amount: Double, count: Int) {
            counts[group] = (counts[group] ?: 0) + count
            sums[group] = (sums[group] ?: 0.0) + amount
        }
    }

    private val byKey = java.util.TreeMap<Int, Element>()

    val elements: List<Element> get() = byKey.values.toList()

    fun addSingleValue(dateKey: Int, dateLabel: String, label: String, amount: Double, count: Int) {
        byKey.getOrPut(dateKey) { Element(dateKey, dateLabel) }.add(label, amount, count)
    }

    fun getCount(group: String): Int = byKey.values.sumOf { it.countFor(group).toInt() }

    fun getSum(group: String): Double = byKey.values.sumOf { it.sumFor(group) }

    fun getColor(group: String): LabelColor = colors.colorFor(group)
}
