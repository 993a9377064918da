/*
 * Groups summaries first by formatted date, then by shift id within each date. The constructor
 * passes every item to addSummary, which finds or creates the DateGroup. That group then finds or
 * creates the ShiftEntry and appends the summary. The list getters return copies.
 */
package driver.shifts

import android.view.View
import app.format.FormatUtils
import java.util.Date

/**
 * 排班/班次数据的日期分组
 */
class ShiftsByDate(items: List<LoginResult>) {

    class DateGroup(val dateDisplay: String, val date: Date) {
        private val shiftList = mutableListOf<ShiftEntry>()

        val shifts: List<ShiftEntry>
            get() = shiftList.toList()

        fun addSummary(summary: LoginResult, shiftId: Long, shiftName: String) {
            // The shift id is matched by linear search, and a new ShiftEntry keeps the name from
            // the first summary seen for that id.
            val shiftEntry = shiftList.find { it.id == shiftId }
                ?: ShiftEntry(id = shiftId, name = shiftName).also { shiftList.add(it) }
            shiftEntry.summaries.add(summary)
        }

        val notes: List<String>?
            get() {
                val result = mutableListOf<String>()
                val notesDone = mutableSetOf<String>()
                for (shift in shiftList) {
                    // Notes come only from each shift's preferred summary; a shift without one is
                    // skipped.
                    val summary = shift.summaries.getPreferredSummary() ?: continue

                    if (!notesDone.contains(summary.id)) {
                        // 仅在未处理该summary时添加notes
                        summary.notes?.let { notes -> result.addAll(notes) }
                    }
                    // The id is recorded after the check, so a summary shared by several shifts
                    // contributes its notes once.
                    notesDone.add(summary.id)
                }
                // Returns null rather than an empty list, and the list is rebuilt on every read.
                return result.toList().ifEmpty { null }
            }

        val notesJoined: String?
            get() = notes?.joinToString("\n")

        val notesVisibility: Int
            get() = if (notes.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private val groups = mutableListOf<DateGroup>()

    init {
        for (it in items) {
            addSummary(
                dateDisplay = FormatUtils.formatDate(it.date),
                date = it.date,
                shiftId = it.shiftId,
                shiftName = it.shiftName,
                summary = it
            )
        }
    }

    fun addSummary(dateDisplay: String, date: Date, shiftId: Long, shiftName: String, summary: LoginResult) {
        // Groups are keyed by the formatted string, so two dates that format alike share one
        // group, which keeps the first date.
        val dateGroup = groups.find { it.dateDisplay == dateDisplay }
            ?: DateGroup(dateDisplay, date).also { groups.add(it) }
        dateGroup.addSummary(summary = summary, shiftId = shiftId, shiftName = shiftName)
    }

    val dateGroups: List<DateGroup>
        get() = groups.toList()
}
