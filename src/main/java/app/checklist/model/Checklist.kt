/*
 * Holds one checklist as a data class with its display fields and a mutable item list. setItems
 * refills that list in place, and the two helpers build the formatted date and a shift label such
 * as "Morning 08:00".
 */
package app.checklist.model

import android.graphics.Bitmap
import app.format.FormatUtils
import java.util.Date

data class Checklist(
    val id: Long,
    val date: Date,
    val shiftName: String,
    val shiftStartTime: String,
    val driverName: String,
    val routeName: String,
    val vehicleName: String,
    val status: Int,
    val items: MutableList<ChecklistItem>
) {

    /**
     * photo and comment are declared in the body, so equals, hashCode and copy ignore them.
     */
    var photo: Bitmap? = null

    var comment: String? = null

    fun setItems(
        items: List<ChecklistItem>
    ) {

        this.items.clear()

        this.items.addAll(items)
    }

    fun getFormattedDate(): String {
        return FormatUtils.formatDate(date)
    }

    fun getShiftLabel(): String {
        return "$shiftName $shiftStartTime"
    }

    companion object {
        const val STATUS_ONE = 1
        const val STATUS_SIX = 6
        const val STATUS_SEVEN = 7
    }
}
