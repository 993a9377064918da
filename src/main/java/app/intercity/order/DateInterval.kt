package app.intercity.order

import java.util.Calendar
import java.util.Date

/**
 * Lớp biểu diễn khoảng thời gian với ngày bắt đầu và kết thúc.
 * Có thể đại diện cho khoảng thời gian thực hoặc placeholder.
 */
class DateInterval(
    /** Tên hiển thị của khoảng thời gian */
    val name: String,

    /** Ngày bắt đầu của khoảng thời gian */
    val start: Date,

    /** Ngày kết thúc của khoảng thời gian */
    val end: Date,

    /** Cờ xác định khoảng thời gian này có là placeholder hay không */
    val placeHolder: Boolean
) : Comparable<DateInterval> {
    /**
     * So sánh hai khoảng thời gian theo ngày bắt đầu
     * @param other Đối tượng DateInterval khác để so sánh
     * @return Giá trị âm, không hoặc dương khi so với khoảng thời gian khác
     */
    override fun compareTo(other: DateInterval): Int {
        // Intervals with equal starts compare as 0 even when their ends differ.
        return start.time.compareTo(other.start.time)
    }

    /**
     * Kiểm tra xem thời điểm trong ngày của một ngày có rơi vào khoảng thời gian này hay không.
     * @param date Ngày cần kiểm tra
     * @return true nếu ngày nằm trong khoảng thời gian (hoặc là placeholder)
     */
    fun containsDate(date: Date?): Boolean {
        if (date == null) return false
        if (placeHolder) {
            return true // Placeholder intervals match any date
        } else {
            // Create calendar for the day to check
            val dayCal = Calendar.getInstance()
            dayCal.time = date

            // Create calendar for the start date
            val startCal = Calendar.getInstance()
            startCal.time = start

            // Move the time of day onto the start date's year/month/day for comparison
            dayCal[Calendar.YEAR] = startCal[Calendar.YEAR]
            dayCal[Calendar.MONTH] = startCal[Calendar.MONTH]
            dayCal[Calendar.DAY_OF_MONTH] = startCal[Calendar.DAY_OF_MONTH]

            // Both bounds are inclusive. Only the start's calendar day is used, so an interval
            // from 22:00 to 02:00 next day matches 23:30 but not 00:30.
            return dayCal.time.time >= start.time && dayCal.time.time <= end.time
        }
    }

    companion object {
        /**
         * Tạo một khoảng thời gian placeholder với tên được chỉ định
         * @param placeholderText Văn bản hiển thị cho placeholder
         * @return Đối tượng DateInterval mới đại diện cho khoảng thời gian placeholder
         */
        fun createPlaceholder(placeholderText: String): DateInterval {
            // Both dates are the creation instant. containsDate returns true for a placeholder
            // without reading them.
            return DateInterval(placeholderText, Date(), Date(), true)
        }
    }
}
