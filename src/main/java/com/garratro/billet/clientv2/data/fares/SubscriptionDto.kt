/*
 * Holds a subscription as Gson reads it from JSON and turns it into a PurchasedSubscriptionRoom.
 * toTicket first scans the fare's rule list for the prepaid expiry and activation rules. It then
 * builds the room object, returning null when the subscription id, the fare identifier or the tag
 * id is missing or not numeric. Every date goes through parseDate, so bad dates become null rather
 * than throwing.
 */
package com.garratro.billet.clientv2.data.fares

import api.tags.TagRecord
import app.format.FormatUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class SubscriptionDto(
    @Expose
    @SerializedName("id")
    @JvmField
    val id: String?,
    @Expose
    @SerializedName("status")
    @JvmField
    val status: String?,
    @Expose
    @SerializedName("units")
    @JvmField
    var units: Int = 0,
    @Expose
    @SerializedName("startDate")
    @JvmField
    var startDate: String? = null,
    @Expose
    @SerializedName("expiryDate")
    @JvmField
    var expiryDate: String? = null,
    @Expose
    @SerializedName("activationDate")
    @JvmField
    var activationDate: String? = null,
    @Expose
    @SerializedName("createdDate")
    @JvmField
    var createdDate: String? = null,
    @Expose
    @SerializedName("fare")
    @JvmField
    val fare: FareBody?,

    @Expose
    @SerializedName("idtag")
    @JvmField
    val idtag: TagRecord? = null,
    @Expose
    @SerializedName("localizationMap")
    var localizationMap: Map<String, String>? = null,
    @Expose
    @SerializedName("params")
    @JvmField
    var params: Map<String, String>? = null,
) {
    /**
     * Returns null unless id, the fare identifier and idtag.tagId all parse as Long; for example,
     * id "42" passes while "abc" or null gives null. A missing or non-numeric status becomes 0
     * instead.
     */
    fun toTicket(): PurchasedSubscriptionRoom? {
        var prepaidExpirationTime: String? = null
        var prepaidExpirationTimeType: String? = null
        var prepaidActivationTime: String? = null
        var prepaidActivationTimeType: String? = null
        // Если fare или fareRuleList равны null, значения правил остаются null
        val rules = fare?.getFareRuleList()
        if (fare != null && rules != null) {
            // When several rules share a rule id, the last one in the list wins; value2
            // supplies the time and value1 its type.
            rules.forEach { rule ->
                if ("PREPAID_EXPIRY" == rule.ruleId) {
                    prepaidExpirationTime = rule.value2
                    prepaidExpirationTimeType = rule.value1
                }
                if ("PREPAID_ACTIVATION" == rule.ruleId) {
                    prepaidActivationTime = rule.value2
                    prepaidActivationTimeType = rule.value1
                }
            }
        }

        // Each elvis return exits toTicket itself, not just the constructor call. Once the fare
        // and tag ids pass, fare and idtag are smart-cast to non-null, so the later fields read
        // them without safe calls. The localizationMap comes from the fare, not from this object's
        // own localizationMap field.
        return PurchasedSubscriptionRoom(
            id = id?.toLongOrNull() ?: return null,
            fareId = fare?.getIdentifier()?.toLongOrNull() ?: return null,
            tagId = idtag?.tagId?.toLongOrNull() ?: return null,
            units = this.units,
            initialUnits = fare.getPrepaidUnits(),
            startDate = parseDate(this.startDate ?: ""),
            activationDate = parseDate(this.activationDate),
            localizationMap = fare.getLocalizations(),
            params = this.params,
            expiryDate = parseDate(this.expiryDate ?: ""),
            nameLocal = fare.getShortNameValue(),
            tagName = idtag.name,
            status = status?.toIntOrNull() ?: 0,
            purchaseDate = parseDate(createdDate ?: ""),
            description = fare.description,
            prepaidExpiryValue2 = prepaidExpirationTime,
            prepaidExpiryValue1 = prepaidExpirationTimeType,
            prepaidActivationValue2 = prepaidActivationTime,
            prepaidActivationValue1 = prepaidActivationTimeType,
            priceCents = fare.getPrepaidFeeRate(),
            currency = fare.getPrepaidCurrencyCode(),
        )
    }

    /**
     * Null, empty or whitespace-only input returns null without calling the parser, and any
     * exception from parseIsoDate also yields null. So passing this.startDate ?: "" gives the same
     * result as passing null.
     */
    fun parseDate(s: String?): Date? = s?.takeIf { it.isNotBlank() }?.let { try { FormatUtils.parseIsoDate(it) } catch (e: Exception) { null } }
}
