/*
 * Gson-mapped search result for one train option, with each field read from the JSON name given in
 * its SerializedName annotation. The parse helpers turn the raw currency code and ISO time strings
 * into typed values, yielding null instead of throwing on blank or bad input. toTrip builds a
 * TTrip only when the currency, starting price, both times and at least one convertible step with
 * coaches are present; otherwise it returns null.
 */
package app.intercity.data

import app.api.FileCache
import app.format.parseIsoDate
import com.garratro.billet.clientv2.domain.intercity.TStep
import com.garratro.billet.clientv2.domain.intercity.TTrip
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class TrainResultDto(
    @Expose
    @SerializedName("duration")
    val duration: Int,
    @Expose
    @SerializedName("currency")
    val currencyString: String?,
    @Expose
    @SerializedName("startingPrice")
    val startingPriceCents: Long?,
    @Expose
    @SerializedName("timeFinish")
    val timeFinishString: String?,
    @Expose
    @SerializedName("timeStart")
    val timeStartString: String?,
    @Expose
    @SerializedName("steps")
    val stepsDto: List<StepDto>?
) {

    /**
     * A blank or null code gives null without calling forCode, and an unknown code that makes
     * forCode throw is also mapped to null.
     */
    fun parseCurrency(): CurrencyEx? {
        val code = currencyString
        return if (code.isNullOrBlank()) null else try { CurrencyEx.forCode(code) } catch (e: Exception) { null }
    }

    /**
     * A null or blank string, or one that parseIsoDate rejects, gives null; parseTimeFinish below
     * follows the same rule.
     */
    fun parseTimeStart(): Date? = timeStartString?.let {
        if (it.isBlank()) null else try { parseIsoDate(it) } catch (e: Exception) { null }
    }

    fun parseTimeFinish(): Date? = timeFinishString?.let {
        if (it.isBlank()) null else try { parseIsoDate(it) } catch (e: Exception) { null }
    }

    fun toTrip(
        languageCode: String,
        coachDirectory: List<CoachSeatDirectoryDto>,
        logger: FileCache,
        seatSizePx: Int
    ): TTrip? {
        // A null currencyString makes the !! throw, which the catch turns into a null result, as
        // it does for an unknown code.
        val currency = try { CurrencyEx.forCode(currencyString!!) } catch (e: Exception) { return null }
        val steps = mutableListOf<TStep>()
        // A null steps list returns null straight away.
        stepsList@ for (dto in stepsDto ?: return null) {
            // Steps that fail to convert are skipped
            val step = try {
                dto.toTrainStep(languageCode, currency, true, coachDirectory, logger, seatSizePx)
            } catch (e: Exception) {
                continue@stepsList
            }
            // Steps that convert to null or have no coaches are dropped as well.
            if (step != null && step.coaches.isNotEmpty()) {
                steps += step
            }
        }
        // Example: with three steps where one throws and one has no coaches, one step is left, so
        // a TTrip is still built.
        if (steps.isEmpty()) return null
        // sortedBy is stable, so steps with equal seqno keep their response order.
        val sortedSteps = steps.sortedBy { it.seqno }
        // A null startingPriceCents or a missing or unparseable time also returns null.
        val startingPrice = currency.getFromCentsAmount((startingPriceCents ?: return null).toDouble())
        return TTrip(
            durationMin = duration,
            startingPrice = startingPrice,
            currency = currencyString,
            timeStart = parseTimeStart() ?: return null,
            timeStartStr = timeStartString ?: return null,
            timeFinish = parseTimeFinish() ?: return null,
            timeFinishStr = timeFinishString ?: return null,
            steps = sortedSteps
        )
    }

    /**
     * Produces the same shape as the default data class string; the nested step DTOs print through
     * their own toString.
     */
    override fun toString(): String {
        return "TrainResultDto(duration=" + duration + ", currencyString=" + currencyString + ", startingPriceCents=" + startingPriceCents + ", timeFinishString=" + timeFinishString + ", timeStartString=" + timeStartString + ", stepsDto=" + stepsDto + ")"
    }

}
