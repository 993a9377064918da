/*
 * Turns one journey step read from JSON into the domain TStep. isComplete checks every field that
 * toTrainStep reads with !!, including that both dates parse and that at least one route id is
 * numeric. Callers are expected to check isComplete first. toTrainStep then builds the coach list
 * from the train's service points and copies the step fields. The date and route properties are
 * recomputed on every read.
 */
package app.intercity.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.format.FormatUtils
import app.format.digitsOnly
import com.garratro.billet.clientv2.domain.intercity.Coach
import com.garratro.billet.clientv2.domain.intercity.TStep
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import app.api.FileCache
import java.util.Date

data class StepDto(
    @Expose @SerializedName("route") val route: List<TrainRouteDto>?,
    @Expose @SerializedName("train") val trainDto: TrainDto?,
    @Expose @SerializedName("finishDate") val finishDateString: String?,
    @Expose @SerializedName("fromDate") val startDateString: String?,
    @Expose @SerializedName("sequenceNumber") val sequenceNumber: Long?,
    @Expose @SerializedName("workOrderId") val workOrderId: Long?,
    @Expose @SerializedName("from") val from: StationDto?,
    @Expose @SerializedName("to") val to: StationDto?,
    @Expose @SerializedName("availableSeats") val availableSeats: Int?,
    @Expose @SerializedName("extReserve") val extReserve: Boolean?
) {

    // True when every value that toTrainStep needs is present and usable
    val isComplete: Boolean
        get() = route?.any { it.id?.toLongOrNull() != null } == true &&
            trainDto?.isValid == true &&
            parseFinishDate != null &&
            parseFromDate != null &&
            sequenceNumber != null &&
            workOrderId != null &&
            from?.isUsable == true &&
            to?.isUsable == true &&
            availableSeats != null &&
            extReserve != null

    fun toTrainStep(
        currentLanguage: String,
        currency: CurrencyEx,
        allowUnseated: Boolean,
        coachDirectory: List<CoachSeatDirectoryDto>,
        logger: FileCache,
        seatSizePx: Int
    ): TStep? {
        // A missing train or missing service points returns null here instead of failing at a
        // later !!.
        val trainDto = this.trainDto ?: return null
        val servicePoints = trainDto.servicePointsValue ?: return null
        val coaches = servicePoints.mapNotNull { item ->
            val type = when {
                extReserve == true -> Coach.CoachType.EXT_RESERVE
                item.hasNoSeats() -> Coach.CoachType.UNSEATED
                else -> Coach.CoachType.NORMAL
            }
            if (type == Coach.CoachType.UNSEATED && !allowUnseated) {
                return@mapNotNull null
            }
            // A service point that fails to convert is logged and skipped, so the remaining
            // coaches are still returned.
            try {
                item.toDomain(currentLanguage, currency, type, coachDirectory, seatSizePx)
            } catch (ex: Exception) {
                logger.logError(ex)
                null
            }
        }.filter {
            // Coaches with no seats are removed unless they are UNSEATED; for example, a NORMAL or
            // EXT_RESERVE coach with seatCount 0 is dropped.
            it.seatCount > 0 || it.coachType == Coach.CoachType.UNSEATED
        }.sortedWith { c1, c2 ->
            // Order by the numeric part of the coach number, plain text order if that fails
            try {
                // "10" against "9" compares 10 to 9, so coach 10 sorts after coach 9, where plain
                // text order would put it first. If either number has no digits, toInt throws and
                // the comparison falls back to text.
                digitsOnly(c1.number).toInt().compareTo(digitsOnly(c2.number).toInt())
            } catch (e: Exception) {
                c1.number.compareTo(c2.number)
            }
        }

        return TStep(
            fromDate = parseFromDate!!,
            fromDateString = startDateString!!,
            finishDate = parseFinishDate!!,
            finishDateString = finishDateString!!,
            sequenceNumber = sequenceNumber!!.toInt(),
            from = from!!.toModel(currentLanguage)!!.toModel(),
            to = to!!.toModel(currentLanguage)!!.toModel(),
            trainName = trainDto.trainNameValue ?: "",
            trainId = trainDto.trainIdValue ?: "",
            workOrderId = workOrderId!!,
            route = routeIds,
            coaches = coaches,
            availableSeats = availableSeats!!
        )
    }

    /**
     * A null, blank or unparseable string gives null, which makes isComplete false.
     */
    val parseFinishDate: Date?
        get() = finishDateString?.takeIf { it.isNotBlank() }?.let {
            try {
                FormatUtils.parseIsoDate(it)
            } catch (e: Exception) {
                null
            }
        }

    val parseFromDate: Date?
        get() = startDateString?.takeIf { it.isNotBlank() }?.let {
            try {
                FormatUtils.parseIsoDate(it)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Non-numeric ids are skipped; for example, ids "12", "x", "7" give [12, 7].
     */
    val routeIds: List<Long>
        get() = route?.mapNotNull { it.id?.toLongOrNull() }.orEmpty()
}
