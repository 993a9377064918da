/*
 * Gson model of one fare rule; each field maps to its listed JSON name, is exposed to Gson, and
 * may be null.
 */
package com.garratro.billet.clientv2.data.fares

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FareRuleDto(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("ruleId")
    val ruleId: String? = null,
    @Expose
    @SerializedName("value1")
    val value1: String?,
    @Expose
    @SerializedName("value2")
    val value2: String?,
)
