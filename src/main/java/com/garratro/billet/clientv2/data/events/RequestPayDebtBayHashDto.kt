/*
 * JSON body for the event submission call, holding only the key hash.
 */
package com.garratro.billet.clientv2.data.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RequestPayDebtBayHashDto(
    @SerializedName("keyHash") @Expose val keyHash: String,
)
