/*
 * TTrip describes one intercity trip made of TStep legs, with its total duration, price and
 * currency, and both parsed and raw start and finish times. Its endpoints come from the first and
 * last step, and its seat count is the smallest count among seated steps. Times are shown in one
 * of two ways: FormatUtils for the direct display, or a re-parse of the raw string from PATTERN_IN
 * into PATTERN_OUT when ignoreTimezone is set. If either way fails, the raw string is shown with
 * "T" and ".000" replaced by spaces.
 */
package com.garratro.billet.clientv2.domain.intercity

import app.format.FormatUtils
import app.intercity.order.TrainStation
import dateformat.PatternDateFormatter
import java.util.Comparator
import java.util.Date
import java.util.Locale

data class TTrip(
    val duration : Int,
    val price: Double,
    val currency: String,
    val startDate: Date,
    val startDateString: String,
    val finishDate: Date,
    val finishDateString: String,

    val steps: List<TStep>
) {


    companion object {
        const val PATTERN_IN = "yyyy-MM-dd'T'HH:mm:ss.SSSxxx"
        const val PATTERN_OUT = "yyyy.MM.dd HH:mm XXX"

        /**
         * Each comparator sorts in ascending order, so the cheapest, earliest or shortest trip
         * comes first.
         */
        fun byPrice(): Comparator<TTrip> =
            compareBy { it.price }

        fun byStartTime(): Comparator<TTrip> =
            compareBy { it.startDate.time }

        fun byDuration(): Comparator<TTrip> =
            compareBy { it.duration }
    }

    /**
     * first() and last() throw NoSuchElementException on an empty list, so a trip must have at
     * least one step.
     */
    val from: TrainStation get() = steps.first().from
    val to: TrainStation get() = steps.last().to

    // Smallest seat count among seated steps, or null when no step is seated
    val availableSeats: Int?
        get() = steps.filter { it.isSeated() }
            .minByOrNull { it.availableSeats }
            ?.availableSeats

    /**
     * A null result from parseIsoDate and a thrown exception both lead to the same text edit. For
     * example, "T10:30:00.000+03:00" becomes " 10:30:00 +03:00".
     */
    val startDateTimeDirectDisplay: String get() = try {
        FormatUtils.parseIsoDate(startDateString)?.let { date ->
            FormatUtils.formatDottedZone(date)
        } ?: startDateString.replace("T", " ").replace(".000", " ")
    } catch (e: Exception) {
        startDateString.replace("T", " ").replace(".000", " ")
    }

    val finishDateTimeDirectDisplay: String get() = try {
        FormatUtils.parseIsoDate(finishDateString)?.let { date ->
            FormatUtils.formatDottedZone(date)
        } ?: finishDateString.replace("T", " ").replace(".000", " ")
    } catch (e: Exception) {
        finishDateString.replace("T", " ").replace(".000", " ")
    }

    /**
     * Both formatters are built again on every call with the default locale. Only the raw string
     * is read here, and startDate is not used.
     */
    fun startDateTimeDisplay(ignoreTimezone: Boolean): String {
        return if (!ignoreTimezone) {
            startDateTimeDirectDisplay
        } else {
            try {
                val parseFormatter = PatternDateFormatter.of(PATTERN_IN, Locale.getDefault())
                val parsedTime = parseFormatter.parse(startDateString)
                val displayFormatter = PatternDateFormatter.of(PATTERN_OUT, Locale.getDefault())
                displayFormatter.format(parsedTime)
            } catch (e: Exception) {
                startDateString.replace("T", " ").replace(".000", " ")
            }
        }
    }

    fun finishDateTimeDisplay(ignoreTimezone: Boolean): String {
        return if (!ignoreTimezone) {
            finishDateTimeDirectDisplay
        } else {
            try {
                val parseFormatter = PatternDateFormatter.of(PATTERN_IN, Locale.getDefault())
                val parsedTime = parseFormatter.parse(finishDateString)
                val displayFormatter = PatternDateFormatter.of(PATTERN_OUT, Locale.getDefault())
                displayFormatter.format(parsedTime)
            } catch (e: Exception) {
                finishDateString.replace("T", " ").replace(".000", " ")
            }
        }
    }
}
