/*
 * Gson model of a top-up start reply, with helpers that walk the nullable data and attributes
 * chain and return null when any level is absent.
 */
package app.topup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TopupMasaarStartResponse(
    @Expose @SerializedName("data") val data: Data?
) {
    data class Data(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("type") val type: String?,
        @Expose @SerializedName("attributes") val attributes: Attributes?
    )

    data class Attributes(
        @Expose @SerializedName("orderNumber") val ordernumber: String?,
        @Expose @SerializedName("amount") val amount: Long?,
        @Expose @SerializedName("params") val params: Map<String, String>?
    )

    fun getPaymentUrl(): String? = data?.attributes?.params?.get("paymentUrl")
    fun getOrderNumberOrNull(): String? = data?.attributes?.ordernumber
    /**
     * A non-numeric id such as "abc" gives null rather than throwing, and "42" gives 42.
     */
    fun getTransactionIdOrNull(): Long? = data?.id?.toLongOrNull()
}
