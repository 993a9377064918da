/*
 * Holds a Gson-read top-up result with a URL, order number, payment parameters, method and success
 * flag. Every field is nullable, so a JSON key that is absent shows up as null.
 */
package app.topup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Topup9Response(
    @SerializedName("url")
    @Expose
    val url: String?,

    @SerializedName("ordernumber")
    @Expose
    val ordernumber: String? = null,

    @SerializedName("paymentParams")
    @Expose
    val paymentParams: Map<String, String>?,

    @SerializedName("method")
    @Expose
    val method: String?,

    @SerializedName("success")
    @Expose
    val success: Boolean?
) {
    override fun toString(): String =
        "Topup9Response(url=$url, ordernumber=$ordernumber, paymentParams=$paymentParams, method=$method, success=$success)"
}
