/*
 * Turns one FareDto into zero or more domain fares. mapToFares is the only non-private entry
 * point. It first adds at most one virtual-card or QR fee-rate fare, chosen by the PURCHASE and
 * QR_PAYMENT rules. It then adds period fares driven by PREPAID_ACTIVATION or, when that rule is
 * absent, by PREPAID_EXPIRY. Each private mapper reads price and currency from one rule and throws
 * IllegalArgumentException on missing or unparsable data; mapToFares catches the exception, logs
 * it through logger and keeps what it has already built.
 */
package com.garratro.billet.clientv2.data.fares

import com.garratro.billet.clientv2.domain.fares.FareBase
import com.garratro.billet.clientv2.domain.fares.FarePeriod
import com.garratro.billet.clientv2.domain.fares.FarePeriodActivatable
import com.garratro.billet.clientv2.domain.helpers.DateUtils.PeriodType
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import app.billet.ticket.QrFare
import app.billet.ticket.VirtualCardFare
import kotlin.math.roundToLong
import app.api.FileCache

/**
 * Builds a period fare for the given periodType and periodCount. Price and currency both come from
 * PREPAID_FEE_RATE, and a failed parse is rethrown as IllegalArgumentException with the cause
 * attached.
 */
@Throws(IllegalArgumentException::class)
private fun FareDto.mapToFarePeriod(
    periodType: PeriodType,
    periodCount: String,
    languageCode: String
): FarePeriod {

    val item = FareItem(dto = this, languageCode = languageCode)

    val prepaidFeeRate = fareRules.prepaidFeeRate ?: throw IllegalArgumentException("Missing PREPAID_FEE_RATE")

    val price = try {
        // The price text is parsed as a double and rounded to the nearest whole unit, so "1250.6"
        // becomes 1251. A null value1 throws at !! and is wrapped like a parse error.
        prepaidFeeRate.value1!!.toDouble().roundToLong()
    } catch (e: Exception) {
        throw IllegalArgumentException("Error parsing price", e)
    }

    val currency = try {
        CurrencyEx.forCode(prepaidFeeRate.value2!!)
    } catch (e: Exception) {
        throw IllegalArgumentException("Error parsing currency", e)
    }

    val arbitraryRule = fareRules.arbitraryStartDate
    // value1 counts as true only for "true" in any letter case; a null value1 or any other text
    // gives false.
    val isArbitrary = arbitraryRule != null && arbitraryRule.value1.toBoolean()

    return FarePeriod(
        id = item.id,
        tripsCount = item.units,
        name = item.name,
        description = fare.getLocalizedDescription(languageCode),
        tagIds = item.ids,
        prepaidExpiryRuleId = fareRules.prepaidExpiry?.ruleId,
        prepaidExpiryValue2 = fareRules.prepaidExpiry?.value2,
        prepaidActivationValue2 = fareRules.prepaidActivation?.value2,
        localizationMap = item.localizations,

        priceCents = price,
        currency = currency,
        periodType = periodType,
        periodCount = periodCount,
        isArbitraryStartDate = isArbitrary
    )
}

/**
 * Works like mapToFarePeriod but also requires PREPAID_EXPIRY. Its value2 names the period after
 * activation and its value1 the count, so value1 "30" with value2 "DAY" gives activatedPeriodType
 * DAY and activatedPeriodCount 30.
 */
@Throws(IllegalArgumentException::class)
private fun FareDto.mapToFarePeriodActivatable(
    periodType: PeriodType,
    periodCount: String,
    languageCode: String
): FarePeriodActivatable {

    val item = FareItem(dto = this, languageCode = languageCode)

    val prepaidFeeRate = fareRules.prepaidFeeRate ?: throw IllegalArgumentException("Missing PREPAID_FEE_RATE")

    val price = try {
        prepaidFeeRate.value1!!.toDouble().roundToLong()
    } catch (e: Exception) {
        throw IllegalArgumentException("Error parsing price", e)
    }

    val currency = try {
        CurrencyEx.forCode(prepaidFeeRate.value2!!)
    } catch (e: Exception) {
        throw IllegalArgumentException("Error parsing currency", e)
    }

    // Validation order decides which error gets logged: a missing fee rule or a bad price is
    // reported before any problem with PREPAID_EXPIRY.
    val expiryRule = fareRules.prepaidExpiry ?: throw IllegalArgumentException("Missing PREPAID_EXPIRY")

    val expiryPeriodType = FareDto.parsePeriodType(expiryRule.value2)
        ?: throw IllegalArgumentException("Empty PREPAID_EXPIRY period value2")

    val expiryPeriodCount = try {
        expiryRule.value1!!.toInt()
    } catch (e: Exception) {
        throw IllegalArgumentException(e)
    }

    return FarePeriodActivatable(
        id = item.id,
        tripsCount = item.units,
        name = item.name,
        description = fare.getLocalizedDescription(languageCode),
        tagIds = item.ids,
        prepaidExpiryRuleId = fareRules.prepaidExpiry?.ruleId,
        prepaidExpiryValue1 = fareRules.prepaidExpiry?.value1,
        prepaidExpiryValue2 = fareRules.prepaidExpiry?.value2,
        prepaidActivationValue2 = fareRules.prepaidActivation?.value2,
        localizationMap = item.localizations,

        priceCents = price,
        currency = currency,
        periodType = periodType,
        periodCount = periodCount,
        activatedPeriodType = expiryPeriodType,
        activatedPeriodCount = expiryPeriodCount
    )
}

@Throws(IllegalArgumentException::class)
private fun FareDto.mapToFeeRate(languageCode: String): QrFare {
    val item = FareItem(dto = this, languageCode = languageCode)

    // QR fares take their price from FEE_RATE instead of PREPAID_FEE_RATE. The expiry and
    // activation fields are copied when present and left null otherwise.
    val feeRule = fareRules.feeRate ?: throw IllegalArgumentException("Missing FEE_RATE")

    val price = try {
        feeRule.value1!!.toDouble().roundToLong()
    } catch (e: Exception) {
        throw IllegalArgumentException("Error parsing price", e)
    }

    val currency = try {
        CurrencyEx.forCode(feeRule.value2!!)
    } catch (e: Exception) {
        throw IllegalArgumentException("Error parsing currency", e)
    }

    return QrFare(
        id = item.id,
        tripsCount = item.units,
        name = item.name,
        description = fare.getLocalizedDescription(languageCode),
        tagIds = item.ids,
        prepaidExpiryRuleId = fareRules.prepaidExpiry?.ruleId,
        prepaidExpiryValue1 = fareRules.prepaidExpiry?.value1,
        prepaidExpiryValue2 = fareRules.prepaidExpiry?.value2,
        prepaidActivationValue2 = fareRules.prepaidActivation?.value2,
        localizationMap = item.localizations,

        priceCents = price,
        currency = currency
    )
}

@Throws(IllegalArgumentException::class)
private fun FareDto.mapToVirtualCard(languageCode: String): VirtualCardFare {
    val item = FareItem(dto = this, languageCode = languageCode)

    // Virtual-card fares share PREPAID_FEE_RATE with the period fares, so a fare lacking it fails
    // here and in every period mapping.
    val prepaidRule = fareRules.prepaidFeeRate ?: throw IllegalArgumentException("Missing PREPAID_FEE_RATE")

    val price = try {
        prepaidRule.value1!!.toDouble().roundToLong()
    } catch (e: Exception) {
        throw IllegalArgumentException("Error parsing price", e)
    }

    val currency = try {
        CurrencyEx.forCode(prepaidRule.value2!!)
    } catch (e: Exception) {
        throw IllegalArgumentException("Error parsing currency", e)
    }
    return VirtualCardFare(
        id = item.id,
        tripsCount = item.units,
        name = item.name,
        description = fare.getLocalizedDescription(languageCode),
        tagIds = item.ids,
        prepaidExpiryRuleId = fareRules.prepaidExpiry?.ruleId,
        prepaidExpiryValue1 = fareRules.prepaidExpiry?.value1,
        prepaidExpiryValue2 = fareRules.prepaidExpiry?.value2,
        prepaidActivationValue2 = fareRules.prepaidActivation?.value2,
        localizationMap = item.localizations,

        priceCents = price,
        currency = currency
    )
}

/**
 * Returns true only for a non-empty string in which every character is a digit: "30" passes, while
 * "", "3a" and "-1" fail. Character.isDigit also accepts non-ASCII digits.
 */
private fun isDigitsOnly(str: String): Boolean {
    var i = 0
    val count = str.length
    while (i < count) {
        if (!Character.isDigit(str[i])) {
            return false
        }
        i += 1
    }
    return str.isNotEmpty()
}

internal fun FareDto.mapToFares(
    languageCode: String,
    logger: FileCache
): List<FareBase> {
    val result = mutableListOf<FareBase>()

    val purchaseRule = fareRules.purchase
    val qrPrepaid = fareRules.qrPayment

    // The two fee fares exclude each other. A virtual_card PURCHASE rule wins, and the QR fare is
    // tried only when PURCHASE is absent or has another value1. A failure here is logged, and the
    // period fares are still tried.
    if (purchaseRule != null && "virtual_card" == purchaseRule.value1) {
        try {
            result.add(mapToVirtualCard(languageCode))
        } catch (e: Exception) {
            logger.logError(e)
        }

    } else if (qrPrepaid != null && "true".equals(qrPrepaid.value1, ignoreCase = true)) {
        try {
            result.add(mapToFeeRate(languageCode))
        } catch (e: Exception) {
            logger.logError(e)
        }

    }

    val prepaidActivation = fareRules.prepaidActivation
    val prepaidExpiry = fareRules.prepaidExpiry

    // A present PREPAID_ACTIVATION rule takes over completely, so PREPAID_EXPIRY is used as a
    // source of periods only when activation is absent.
    if (prepaidActivation != null) {
        val periodType = FareDto.parsePeriodType(prepaidActivation.value2)
        val periodValueRule = prepaidActivation.value1

        if (periodType != null && periodValueRule != null) {
            try {
                // value1 may name several starts at once, so "CURRENT,NEXT" adds two fares of the
                // same periodType. All additions share one try block, so the first exception skips
                // the checks after it.
                if (periodValueRule.contains("CURRENT")) {
                    result.add(mapToFarePeriod(periodType, "CURRENT", languageCode))
                }
                if (periodValueRule.contains("NEXT")) {
                    result.add(mapToFarePeriod(periodType, "NEXT", languageCode))
                }
                if (periodValueRule.contains("ARBITRARY")) {
                    result.add(mapToFarePeriod(periodType, "ARBITRARY", languageCode))
                }

                // A pure count such as "30" builds an activatable fare instead, which also needs
                // PREPAID_EXPIRY, as mapToFarePeriodActivatable requires.
                if (isDigitsOnly(periodValueRule)) {
                    result.add(mapToFarePeriodActivatable(periodType, periodValueRule, languageCode))
                }
            } catch (e: Exception) {
                logger.logError(e)
            }
        }
    } else if (prepaidExpiry != null && prepaidExpiry.value1 != null) {
        val periodValueRule = prepaidExpiry.value1!!
        val value2 = prepaidExpiry.value2

        // These two values bypass parsePeriodType: SEVERAL_MONTHS becomes MONTH and SEVERAL_DAYS
        // becomes DAY. A fare is built only when ARBITRARY_START_DATE is true, with value1 as the
        // count; for example, "3" with SEVERAL_MONTHS gives MONTH with count "3".
        if (value2 == "SEVERAL_MONTHS" || value2 == "SEVERAL_DAYS") {
            val arbitraryRule = fareRules.arbitraryStartDate

            if (arbitraryRule != null && arbitraryRule.value1.toBoolean()) {
                try {
                    // A non-integer count returns the fares gathered so far. A failure of the
                    // mapping below is logged and skipped.
                    periodValueRule.toInt()
                } catch (e: NumberFormatException) {
                    return result
                }

                try {
                    result.add(
                        mapToFarePeriod(
                            if (value2 == "SEVERAL_MONTHS") PeriodType.MONTH else PeriodType.DAY,
                            periodValueRule,
                            languageCode,
                        )
                    )
                } catch (e: Exception) {
                    logger.logError(e)
                }
            }
        } else {
            // Any other value2 goes through parsePeriodType; an unrecognized value adds nothing
            // and logs nothing.
            val periodType = FareDto.parsePeriodType(value2)
            if (periodType != null) {
                try {
                    if (periodValueRule.contains("CURRENT")) {
                        result.add(mapToFarePeriod(periodType, "CURRENT", languageCode))
                    }

                    if (periodValueRule.contains("NEXT")) {
                        result.add(mapToFarePeriod(periodType, "NEXT", languageCode))
                    }

                    if (periodValueRule.contains("ARBITRARY")) {
                        result.add(mapToFarePeriod(periodType, "ARBITRARY", languageCode))
                    }

                    if (periodValueRule.contains("SEVERAL_MONTHS")) {
                        result.add(mapToFarePeriod(periodType, "ARBITRARY", languageCode))
                    }

                    // Here a digits-only value1 becomes a plain period fare with that count,
                    // unlike the activation branch, which builds an activatable fare.
                    if (isDigitsOnly(periodValueRule)) {
                        result.add(mapToFarePeriod(periodType, periodValueRule, languageCode))
                    }
                } catch (e: Exception) {
                    logger.logError(e)
                }
            }
        }
    }

    // Mapping failures are logged rather than thrown, so the list may be empty.
    return result
}
