/*
 * Gson-mapped error reply holding codes and a message, with helpers that test the response code
 * and format the error as one line of text.
 */
package com.garratro.billet.clientv2.data.other

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ErrorResponse {

	@SerializedName("errorCode")
	@Expose
	var errorCode: Int = 0

	@SerializedName("errorMessage")
	@Expose
	var errorMessage: String? = null

	@SerializedName("responseCode")
	@Expose
	var responseCode: Int? = null


	/**
	 * A missing responseCode counts as failure; only an explicit 0 is success.
	 */
	fun isSuccess(): Boolean {
		val code = responseCode ?: return false
		return 0 == code
	}

	fun describeError(): String {
		// For example, errorCode 12 with no message gives "12 : Unknown error".
		return arrayOf(errorCode, " : ", errorMessage ?: "Unknown error").joinToString(separator = "")
	}
}
