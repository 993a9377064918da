/*
 * Builds a transfer request body shaped as
 * {"data":{"type":"transfer","attributes":{"amount":...,"username":...}}}, passing both
 * constructor values down through each nested class unchanged.
 */
package com.garratro.billet.clientv2.data.other

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TransferRequest(amountCents: Long, username: String?) {
	@SerializedName("data")
	@Expose
	val data: TransferPayload = TransferPayload(amountCents, username)

	class TransferPayload(amountCents: Long, username: String?) {
		@SerializedName("type")
		@Expose
		val type: String = "transfer"

		@SerializedName("attributes")
		@Expose
		val attributes: TransferAttributes = TransferAttributes(amountCents, username)
	}

	class TransferAttributes(
		@field:SerializedName("amount")
		@field:Expose
		var amount: Long,
		@field:SerializedName("username")
		@field:Expose
		var username: String?
	)
}
