/*
 * Gson model of a withdraw-completion reply whose status sits inside a nested data object.
 */
package com.garratro.billet.clientv2.data.other

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseWithdrawComplete(
	@SerializedName("data")
	@Expose
	var data: WithdrawStatusData? = null
) {
	class WithdrawStatusData {
		@SerializedName("status")
		@Expose
		var status: Int = 0
	}
	
	/**
	 * This is null when data is missing, otherwise the nested status, which stays 0 if absent.
	 */
	val status: Int?
		get() = data?.status
}
