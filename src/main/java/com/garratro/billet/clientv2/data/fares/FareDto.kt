/*
 * Serves as the Gson target for a fare entry. The fare field carries the fare's own fields, and
 * FareRules exposes each known rule as a nullable field keyed by its rule id, so a rule absent
 * from the JSON stays null. parsePeriodType converts period names for the mappers.
 */
package com.garratro.billet.clientv2.data.fares

import com.garratro.billet.clientv2.domain.helpers.DateUtils.PeriodType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import api.tags.TagRecord

/**
 * API DTO for fares, mapped to domain fares in FareMapper.kt.
 */
class FareDto {
    /**
     * If the JSON has no "fare" object, this lateinit property stays unset and reading it throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    @SerializedName("fare")
    @Expose
    lateinit var fare: FareBody

    @SerializedName("idtags")
    @Expose
    var idTags: List<TagRecord>? = null

    /**
     * The same lateinit rule as fare applies, and every mapper in FareMapper.kt reads this
     * property.
     */
    @SerializedName("fareRules")
    @Expose
    lateinit var fareRules: FareRules

    class FareRules {
        @SerializedName("PURCHASE")
        @Expose
        var purchase: FareRuleDto? = null

        @SerializedName("FEE_RATE")
        @Expose
        var feeRate: FareRuleDto? = null

        @SerializedName("PREPAID_FEE_RATE")
        @Expose
        var prepaidFeeRate: FareRuleDto? = null

        @SerializedName("PREPAID_EXPIRY")
        @Expose
        var prepaidExpiry: FareRuleDto? = null

        @SerializedName("ARBITRARY_START_DATE")
        @Expose
        var arbitraryStartDate: FareRuleDto? = null

        @SerializedName("QR_PAYMENT")
        @Expose
        var qrPayment: FareRuleDto? = null

        @SerializedName("PREPAID_UNITS")
        @Expose
        var prepaidUnits: FareRuleDto? = null

        @SerializedName("PREPAID_ACTIVATION")
        @Expose
        var prepaidActivation: FareRuleDto? = null
    }

    companion object PeriodTypeParser {
        @JvmStatic
        fun parsePeriodType(farePeriodName: String?): PeriodType? {
            if (farePeriodName.isNullOrEmpty()) return null
            // "DATE" is an alias for DAY. Every other name must match a PeriodType constant
            // exactly, letter case included, so "month" gives null.
            if ("DATE" == farePeriodName) return PeriodType.DAY

            return try {
                PeriodType.valueOf(farePeriodName)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
