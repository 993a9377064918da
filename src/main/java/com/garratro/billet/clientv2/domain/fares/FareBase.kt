/*
 * Models a purchasable fare. Identity and prepaid-rule fields come from the constructor,
 * subclasses supply the price as a currency plus a cent amount, and a start/end date pair can be
 * changed later. Feature flags and period data default to false, null or 0, so subclasses override
 * only what applies to them. The display methods format the price and the dates, and the date text
 * depends on periodType. A fare with no date or no period type shows an "undefined for <class>"
 * marker. Subclasses fill startDate and endDate in their own init blocks, which run after both
 * fields have been set to null here.
 */
package com.garratro.billet.clientv2.domain.fares

import com.garratro.billet.clientv2.domain.helpers.DateUtils
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import app.format.FormatUtils
import java.util.Date

abstract class FareBase(
    val id: Long,
    val tripsCount: Int,
    val name: String,
    val description: String?,
    val tagIds: LongArray,
    val prepaidExpiryRuleId: String?,
    val prepaidExpiryValue1: String?,
    val prepaidExpiryValue2: String?,
    val prepaidActivationValue2: String?,
    val localizationMap: Map<String, String>?
) {
    /**
     * Period-count mnemonics; subclasses compare the raw period-count string against these before
     * trying to parse it as a number.
     */
    companion object {
        const val MNEMONIC_NEXT = "NEXT"
        const val MNEMONIC_CURRENT = "CURRENT"
        const val MNEMONIC_ARBITRARY = "ARBITRARY"

        const val MNEMONIC_SEVERAL_DAYS = "SEVERAL_DAYS"
        const val MNEMONIC_SEVERAL_MONTHS = "SEVERAL_MONTHS"
    }

    abstract val currency: CurrencyEx
    abstract val priceCents: Long

    /**
     * Converts priceCents to an amount through the currency and then formats it; getPriceDollars
     * uses the same conversion but returns a Double.
     */
    fun getPriceDisplay() = FormatUtils.formatCurrencyAmount(
        currency,
        currency.getFromCentsAmount(priceCents)
    )

    fun getPriceDollars(): Double = currency.getFromCentsAmount(priceCents).toDouble()

    open val isQrPayment: Boolean
        get() = false

    open val isSubscription: Boolean
        get() = false

    open val periodType: DateUtils.PeriodType?
        get() = null

    open val periodCount: Int
        get() = 0

    open val isSubscriptionArbitrary: Boolean
        get() = false

    /**
     * Mutable so that subclass init blocks and setStartDateArbitrary can fill them after
     * construction; both start as null.
     */
    var startDate: Date? = null
    var endDate: Date? = null

    val dateStart: Date?
        get() = startDate

    open fun getDateStartDisplay(
        languageCodeForWideFormat: String?,
        textNotSelected: String,
    ): String {
        val startDate = this.startDate
        val periodType = this.periodType
        // If either value is missing, the result is a marker such as "undefined for FareDisplay"
        // instead of a formatted date.
        if (startDate == null || periodType == null) {
            return "undefined for ${this::class.simpleName}"
        }
        return when (periodType) {
            // Monthly and yearly periods show only a date, localized when a language code is
            // given; every other period type goes through formatDateTime.
            DateUtils.PeriodType.MONTH, DateUtils.PeriodType.YEAR -> {
                languageCodeForWideFormat?.let {
                    FormatUtils.formatDateForLanguage(startDate, languageCodeForWideFormat)
                } ?: FormatUtils.formatDate(startDate)
            }

            else -> {
                FormatUtils.formatDateTime(startDate)
            }
        }
    }

    val dateEnd: Date?
        get() = endDate

    open fun getDateEndDisplay(
        languageCodeForWideFormat: String?,
        textNotSelected: String,
    ): String? {
        val endDate = this.endDate
        val periodType = this.periodType
        if (endDate == null || periodType == null) {
            return "undefined for ${this::class.simpleName}"
        }
        return when (periodType) {
            DateUtils.PeriodType.MONTH, DateUtils.PeriodType.YEAR -> {
                languageCodeForWideFormat?.let {
                    FormatUtils.formatDateForLanguage(endDate, languageCodeForWideFormat)
                } ?: FormatUtils.formatDate(endDate)
            }

            else -> {
                FormatUtils.formatDateTime(endDate)
            }
        }
    }

    open val isSubscriptionActivatable: Boolean
        get() = false

    /**
     * Example: "fr" looks up "termAndCond_fr" and falls back to "termAndCond_en"; null or "" reads
     * the plain "termAndCond" key; a null map gives null.
     */
    fun getTermsAndConditions(languageCode: String?): String? {
        if (localizationMap == null) {
            return null
        }
        if (languageCode.isNullOrEmpty()) {
            return localizationMap["termAndCond"]
        }
        return localizationMap["termAndCond_$languageCode"] ?: localizationMap["termAndCond_en"]
    }

    /**
     * Fares whose start date is picked by the user override this; on any fare that does not
     * override it, the call throws.
     */
    open fun setStartDateArbitrary(startDate: Date) {
        throw IllegalStateException("Setting start date for non-arbitrary fare")
    }

    open val isVirtualCard: Boolean
        get() = false
}
