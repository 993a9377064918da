/*
 * Groups the summaries of one shift; equality and hash use only the id, so the name is ignored.
 */
package driver.shifts

/**
 * 同一班次的多个summary集合
 */
class ShiftEntry(
    val id: Long,
    val name: String
) {
    val summaries = SummaryList()

    override fun equals(other: Any?): Boolean {
        return other is ShiftEntry && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
