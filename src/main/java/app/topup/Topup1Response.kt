/*
 * Gson reply model for a topup start: payment URL, order number, payment parameter map, method and
 * success flag. Each field is nullable, so absent keys read as null.
 */
package app.topup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Topup1Response(
    @Expose
    @SerializedName("url")
    val url: String?,
    @Expose
    @SerializedName("ordernumber")
    val ordernumber: String? = null,
    @Expose
    @SerializedName("paymentParams")
    val paymentParams: Map<String, String>?,
    @Expose
    @SerializedName("method")
    val method: String?,
    @Expose
    @SerializedName("success")
    val success: Boolean?
)
