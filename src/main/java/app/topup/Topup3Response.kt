/*
 * Gson model of a reply holding an order number and a payment params map, with accessors that
 * treat blank values like missing ones.
 */
package app.topup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Topup3Response(
    @SerializedName("ordernumber") @Expose val ordernumberRaw:String?,
    @SerializedName("paymentParams") @Expose val paymentParams:Map<String, String>?
) {

    /**
     * Returns `paymentParams.checkoutId`, or null when it is missing or blank.
     */
    fun getCheckoutId(): String? = paymentParams?.get("checkoutId")?.let { it.takeIf { it.isNotBlank() } }

    /**
     * Whitespace-only input such as "  " gives null, so one null check covers both absent and
     * empty.
     */
    val nonBlankOrdernumber: String?
        get() = ordernumberRaw?.takeIf { it.isNotBlank() }
}
