/*
 * Holds one locked train ticket for a passenger and renders its departure and arrival times as
 * display text. Only the raw time strings feed the formatters. Each formatter falls back to a
 * plain text rewrite of that string when parsing fails, so callers always get a string.
 */
package lg

import app.format.FormatUtils
import app.intercity.order.TrainStation
import java.util.Date

/**
 * The data class gives equality and copy over every field, including both station objects.
 */
data class TLockedTicket(
    val id: Long,
    val createdDate: Date?,
    val expiryDateLocal: Date,

    val timeStart: Date,
    val timeStartString: String,
    val timeFinish: Date,
    val timeFinishString: String,

    val fareKind: String?,
    val costCents: Long,
    val currency: String,
    val costCentsWithCommission: Long,

    val trainName: String,

    // Пассажир
    val personProfileId: String?,
    val personNameFull: String,

    val coachClass: String?,
    val coachType: String?,
    val coachName: String,
    val seatNumber: String,
    val seatNormal: Boolean,
    val from: TrainStation,
    val to: TrainStation
) {
    /**
     * If FormatUtils returns null or throws, "T" and ".000" each become a space, so
     * "T10:30:00.000+03:00" reads " 10:30:00 +03:00".
     */
    fun formatTimeFinish(): String = try {
        val d = FormatUtils.parseIsoDate(timeFinishString)
        if (d == null) timeFinishString.replace("T", " ").replace(".000", " ") else FormatUtils.formatDottedZone(d)
    } catch (_: Exception) {
        timeFinishString.replace("T", " ").replace(".000", " ")
    }
    fun formatTimeStart(): String = try {
        val d = FormatUtils.parseIsoDate(timeStartString)
        if (d == null) timeStartString.replace("T", " ").replace(".000", " ") else FormatUtils.formatDottedZone(d)
    } catch (_: Exception) {
        timeStartString.replace("T", " ").replace(".000", " ")
    }


    // Reformats the raw string keeping its own offset instead of converting to the local zone
    fun formatTimeStartZoned(simpleTimeWithTimezone : Boolean): String {
        if (simpleTimeWithTimezone) {
            return try {
                // The pattern needs milliseconds and a colon offset; a string lacking either
                // throws and takes the fallback.
                val p = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx", java.util.Locale.getDefault()).parse(timeStartString)
                // The parsed offset is printed unchanged, so a time of 10:30:00.000+03:00 shows as
                // 10:30 +03:00, and a zero offset shows as Z.
                java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm XXX", java.util.Locale.getDefault()).format(p)
            } catch (e: Exception) {
                timeStartString.replace("T", " ").replace(".000", " ")
            }
        }
        else {
            // With the flag off, this returns the same as formatTimeStart.
            return formatTimeStart()
        }
    }
    /**
     * Mirrors formatTimeStartZoned for the arrival string.
     */
    fun formatTimeFinishZoned(simpleTimeWithTimezone : Boolean): String {
        if (simpleTimeWithTimezone) {
            return try {
                val p = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx", java.util.Locale.getDefault()).parse(timeFinishString)
                java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm XXX", java.util.Locale.getDefault()).format(p)
            } catch (e: Exception) {
                timeFinishString.replace("T", " ").replace(".000", " ")
            }
        }
        else {
            return formatTimeFinish()
        }
    }

}
