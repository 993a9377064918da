/*
 * Holds one fare's Gson-read fields and answers lookups over them. Rule values are found by
 * scanning the fareRules list for the first entry with a matching ruleId. Localized text is chosen
 * from localizationMap, falling back to English and then to the unlocalized field.
 */
package com.garratro.billet.clientv2.data.fares

import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FareBody(

    @SerializedName("id")
    @Expose
    private val fareId: String?,

    @SerializedName("shortName")
    @Expose
    private val shortName: String?,

    @SerializedName("name")
    @Expose
    private val fareName: String?,

    @SerializedName("description")
    @Expose
    var description: String?,

    @SerializedName("active")
    @Expose
    private val active: Boolean?,

    @SerializedName("fareRules")
    @Expose
    private val fareRules: List<FareRuleDto>?,

    @SerializedName("localizationMap")
    @Expose
    private val localizationMap: Map<String, String>?
) {

    fun getIsActive(): Boolean? = active

    fun getPrepaidCurrencyCode(): String? {
        return try {
            // Only the first PREPAID_FEE_RATE rule counts, and any exception from the currency
            // lookup becomes null instead of reaching the caller.
            fareRules?.firstOrNull { it.ruleId == "PREPAID_FEE_RATE" }
                ?.value2
                ?.let { CurrencyEx.forCode(it).currencyCode }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Resolves the description for [currentLanguage] from the localization map,
     * falling back to English and then to the plain description.
     */
    fun getLocalizedDescription(currentLanguage: String): String? {
        if (localizationMap == null) return description
        // Description keys carry a prefix: for "de" the lookup order is "description_de", then
        // "description_en", then description.
        return localizationMap["description_$currentLanguage"]
            ?: localizationMap["description_en"]
            ?: description
    }

    fun getFareRuleList(): List<FareRuleDto>? = fareRules

    fun getIdentifier(): String? = fareId

    fun getLocalizations(): Map<String, String>? = localizationMap

    fun getDisplayName(): String? = fareName

    fun getLocalizedName(currentLanguage: String): String {
        if (localizationMap == null) return getFallbackName()
        // Name keys are bare language codes, unlike description keys: for "de" it tries "de", then
        // "en", then getFallbackName().
        return localizationMap[currentLanguage]
            ?: localizationMap["en"]
            ?: getFallbackName()
    }

    fun getFallbackName(): String {
        // Never returns null; with neither name nor shortName set, the result is an empty string.
        return fareName ?: shortName ?: ""
    }

    fun getShortNameValue(): String? = shortName

    fun getPrepaidFeeRate(): Long {
        val value = fareRules?.firstOrNull { it.ruleId == "PREPAID_FEE_RATE" }?.value1
        // Any value1 that is not a whole number, such as "12.5", yields 0, whereas FareMapper.kt
        // parses its fee rate as a double and rounds it, giving 13.
        return value?.toLongOrNull() ?: 0L
    }

    fun getPrepaidUnits(): Int {
        val value = fareRules?.firstOrNull { it.ruleId == "PREPAID_UNITS" }?.value1
        // A missing rule, a missing value1 or non-integer text all give 0 units.
        return value?.toIntOrNull() ?: 0
    }

    override fun toString(): String =
        "FareBodyDto(id=$fareId, shortName=$shortName, name=$fareName, description=$description, " +
            "active=$active, fareRules=$fareRules, localizationMap=$localizationMap)"
}
