/*
 * Subscription fare flagged as activatable, which also stores an activated period type and count
 * next to its own period settings. Its init resolves dates the way a period fare does: NEXT and
 * CURRENT take dates from DateUtils, a numeric count spans that many periods from now, and
 * ARBITRARY leaves the dates unset. It overrides neither setStartDateArbitrary nor the date
 * displays. Unset dates therefore show the base marker, and setting an arbitrary start throws.
 */
package com.garratro.billet.clientv2.domain.fares

import com.garratro.billet.clientv2.domain.helpers.DateUtils
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import java.util.Date

class FarePeriodActivatable(
    id: Long,
    tripsCount: Int,
    name: String,
    description: String?,
    tagIds: LongArray,
    prepaidExpiryRuleId: String?,
    prepaidExpiryValue1: String?,
    prepaidExpiryValue2: String?,
    prepaidActivationValue2: String?,
    localizationMap: Map<String, String>?,
    override val priceCents: Long,
    override val currency: CurrencyEx,
    override val periodType: DateUtils.PeriodType,
    periodCount: String,
    val activatedPeriodType: DateUtils.PeriodType,
    val activatedPeriodCount: Int,
) : FareBase(
    id = id,
    tripsCount = tripsCount,
    name = name,
    description = description,
    tagIds = tagIds,
    prepaidExpiryRuleId = prepaidExpiryRuleId,
    prepaidExpiryValue1 = prepaidExpiryValue1,
    prepaidExpiryValue2 = prepaidExpiryValue2,
    prepaidActivationValue2 = prepaidActivationValue2,
    localizationMap = localizationMap,
) {

    /**
     * prepaidExpiryValue1 is passed through as given, so it stays independent of the periodCount
     * string.
     */
    override val isSubscription: Boolean = true
    override val isSubscriptionActivatable: Boolean = true
    override val periodCount: Int

    init {
        // mnemonic period counts fall back to a single period
        this.periodCount = try {
            periodCount.toInt()
        } catch (e: Exception) {
            1
        }

        // Example: "NEXT" gets periodCount 1 above and its dates from getNextPeriod; "ARBITRARY"
        // leaves startDate and endDate null.
        val periodCountType: Int?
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

            else -> {
                periodCountType = null
            }
        }

        // Only non-mnemonic strings reach this branch. "2" spans two periods from now, while a
        // non-numeric string such as "abc" throws here even though the earlier parse fell back to
        // 1.
        if (periodCountType == null) {
            val periodCount: Int = try {
                periodCount.toInt()
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException(
                    "Invalid period count: $periodCount",
                    e
                )
            }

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
