/*
 * Request body for a QR token whose exposed fields Gson serializes, with the order number and
 * terminal date fixed when the object is built.
 */
package com.garratro.billet.clientv2.data.qr

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.format.FormatUtils
import java.util.Date
import java.util.UUID

data class RequestQrToken(
	@Expose(deserialize = false, serialize = false)
	val tagId: Long?,
	@SerializedName("format")
	@Expose
	val format: String?,
) {
	@SerializedName("type")
	@Expose
	val type = if (tagId == null) "USERNAME" else null

	@SerializedName("alias")
	@Expose
	val alias = "qr"

	@SerializedName("amount")
	@Expose
	val amount = "0"

	@SerializedName("extOrderNumber")
	@Expose
	val orderNumber = UUID.randomUUID().toString()

	@SerializedName("terminalDate")
	@Expose
	val terminalDate = Date().run(FormatUtils::formatIsoMillis)

	@SerializedName("idtag")
	@Expose
	val tag = tagId?.run(::TagId)
}
