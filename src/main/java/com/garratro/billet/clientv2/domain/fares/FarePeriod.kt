/*
 * Subscription fare that covers one or more calendar periods of periodType. The constructor's
 * periodCount string decides the dates once, in init. NEXT or CURRENT take the next or current
 * period from DateUtils, and a number counts that many periods from now. ARBITRARY, or the
 * arbitrary-start flag, leaves the dates null until setStartDateArbitrary supplies a start. The
 * display overrides show the caller's placeholder text while a date is still unset.
 */
package com.garratro.billet.clientv2.domain.fares

import com.garratro.billet.clientv2.domain.helpers.DateUtils
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import java.util.Date

class FarePeriod(
    id: Long,
    tripsCount: Int,
    name: String,
    description: String?,
    tagIds: LongArray,
    prepaidExpiryRuleId: String?,
    prepaidExpiryValue2: String?,
    prepaidActivationValue2: String?,
    localizationMap: Map<String, String>?,
    override val priceCents: Long,
    override val currency: CurrencyEx,
    override val periodType: DateUtils.PeriodType,
    periodCount: String,
    isArbitraryStartDate: Boolean,
) : FareBase(
    id = id,
    tripsCount = tripsCount,
    name = name,
    description = description,
    tagIds = tagIds,
    prepaidExpiryRuleId = prepaidExpiryRuleId,
    // the raw period count is passed on as the first expiry value
    prepaidExpiryValue1 = periodCount,
    prepaidExpiryValue2 = prepaidExpiryValue2,
    prepaidActivationValue2 = prepaidActivationValue2,
    localizationMap = localizationMap,
) {

    override val isSubscription: Boolean = true

    override val periodCount: Int
    /**
     * Declared before init so it already holds its value when init reads it; true for "ARBITRARY",
     * or whenever the caller asks for an arbitrary start, even with a numeric count.
     */
    private val arbitrary: Boolean = MNEMONIC_ARBITRARY == periodCount || isArbitraryStartDate

    init {
        var periodCountType: Int?
        periodCountType = null
        // Each mnemonic resolves to a single period; any other string falls through to the numeric
        // parsing below.
        when (periodCount) {

            MNEMONIC_NEXT -> {
                val (nextPeriodStart: Date, nextPeriodEnd: Date) = DateUtils.getNextPeriod(
                    periodType,
                    null,
                )
                startDate = nextPeriodStart
                endDate = nextPeriodEnd
                periodCountType = 1
            }

            MNEMONIC_CURRENT -> {
                val (currentPeriodStart: Date, currentPeriodEnd: Date) = DateUtils.getCurrentPeriod(
                    periodType,
                    null,
                )
                startDate = currentPeriodStart
                endDate = currentPeriodEnd
                periodCountType = 1
            }

            MNEMONIC_ARBITRARY -> {
                periodCountType = 1
            }
        }

        if (periodCountType != null) {
            this.periodCount = periodCountType

        } else {
            // Example: "3" gives periodCount 3, while "abc" throws IllegalArgumentException
            // wrapping the parse error.
            val periodCount: Int = try {
                periodCount.toInt()
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException(
                    "Invalid period count: $periodCount",
                    e
                )
            }
            this.periodCount = periodCount

            // With a numeric count and no arbitrary start, for example "3" with a MONTH period
            // type, the dates span three periods counted from the current moment.
            if (!arbitrary) {
                val (arbitraryPeriodStart: Date, arbitraryPeriodEnd: Date) = DateUtils.getCountPeriods(
                    periodType,
                    Date(),
                    periodCount
                )
                startDate = arbitraryPeriodStart
                endDate = arbitraryPeriodEnd
            }
        }
    }


    override fun getDateEndDisplay(
        languageCodeForWideFormat: String?,
        textNotSelected: String
    ): String? {
        // Unset dates, as on an arbitrary fare before a start is picked, show textNotSelected
        // instead of the base class marker.
        endDate ?: return textNotSelected
        return super.getDateEndDisplay(languageCodeForWideFormat, textNotSelected)
    }

    override fun getDateStartDisplay(
        languageCodeForWideFormat: String?,
        textNotSelected: String
    ): String {
        startDate ?: return textNotSelected
        return super.getDateStartDisplay(languageCodeForWideFormat, textNotSelected)
    }

    override val isSubscriptionArbitrary: Boolean
        get() = arbitrary

    /**
     * Recomputes both dates from the chosen start and the stored periodCount; for mnemonic counts
     * that count is 1.
     */
    override fun setStartDateArbitrary(startDate: Date) {
        val (arbitraryPeriodStart: Date, arbitraryPeriodEnd: Date) = DateUtils.getArbitraryPeriod(
            this.periodType,
            startDate,
            this.periodCount,
        )
        this.startDate = arbitraryPeriodStart
        this.endDate = arbitraryPeriodEnd
    }
}
