/*
 * Gson model of the QR token reply: a single qr string and a qrs list, both nullable.
 */
package com.garratro.billet.clientv2.data.qr

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseQrPaymentTokens(
	@SerializedName("qr")
	@Expose
	val qr: String?,
	@SerializedName("qrs")
	@Expose
	val qrs: List<String>?,
)
