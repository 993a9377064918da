/*
 * Holds one booked train ticket and turns its start and finish time strings into display text. The
 * plain formatters parse through FormatUtils and print with its dotted formatter. The Zoned
 * variants parse and print with FastDateFormat patterns when ignoreTimezone is true, and otherwise
 * hand off to the plain ones. When parsing fails, every path falls back to the raw string with 'T'
 * and '.000' replaced by spaces.
 */
package app.intercity.order

import app.format.FormatUtils
import java.util.Date
import java.util.Locale
import org.apache.commons.lang3.time.FastDateFormat

data class TrainTicket(
    val id: Long,
    val timeStart: Date,
    val timeStartString: String,
    val timeFinish: Date,
    val timeFinishString: String,
    val createdDate: Date?,
    val expiryDate: Date?,
    val costCents: Long,
    val currency: String,
    val seatNumber: String?,
    val from: TrainStation,
    val to: TrainStation,
    val personId: Long,
    val coachName: String,
    val trainName: String,
    val personFullName: String,
    val qr: String?,
    val actStatus: Int
) {
    fun formatTimeStart(): String {
        return try {
            val parsed = FormatUtils.parseIsoDate(timeStartString)
                ?: return timeStartString.replace("T", " ").replace(".000", " ")
            FormatUtils.formatDottedZone(parsed)
        } catch (e: Exception) {
            timeStartString.replace("T", " ").replace(".000", " ")
        }
    }

    // Formats with the offset parsed from the string instead of the device time zone.
    fun formatTimeStartZoned(ignoreTimezone: Boolean): String {
        if (ignoreTimezone) {
            return try {
                // This input pattern needs milliseconds and an ISO offset such as +02:00 or Z; any
                // string without them throws and lands in the fallback.
                val date = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault()).parse(timeStartString)
                // The output drops seconds and prints the date with dots, then hours and minutes,
                // then an offset.
                FastDateFormat.getInstance("yyyy.MM.dd HH:mm XXX", Locale.getDefault()).format(date)
            } catch (e: Exception) {
                timeStartString.replace("T", " ").replace(".000", " ")
            }
        }
        return formatTimeStart()
    }

    /**
     * Follows the same steps as formatTimeStart, applied to timeFinishString.
     */
    fun formatTimeFinish(): String {
        return try {
            val parsed = FormatUtils.parseIsoDate(timeFinishString)
                ?: return timeFinishString.replace("T", " ").replace(".000", " ")
            FormatUtils.formatDottedZone(parsed)
        } catch (e: Exception) {
            timeFinishString.replace("T", " ").replace(".000", " ")
        }
    }

    /**
     * Follows the same steps as formatTimeStartZoned, applied to timeFinishString.
     */
    fun formatTimeFinishZoned(ignoreTimezone: Boolean): String {
        if (ignoreTimezone) {
            return try {
                val date = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault()).parse(timeFinishString)
                FastDateFormat.getInstance("yyyy.MM.dd HH:mm XXX", Locale.getDefault()).format(date)
            } catch (e: Exception) {
                timeFinishString.replace("T", " ").replace(".000", " ")
            }
        }
        return formatTimeFinish()
    }

    override fun toString(): String {
        return "TTrainTicket(id=$id, timeStart=$timeStart, timeStartString=$timeStartString, timeFinish=$timeFinish, timeFinishString=$timeFinishString, createdDate=$createdDate, expiryDate=$expiryDate, costCents=$costCents, currency=$currency, seatNumber=$seatNumber, from=$from, to=$to, personId=$personId, coachName=$coachName, trainName=$trainName, personFullName=$personFullName, qr=$qr, actStatus=$actStatus)"
    }
}
