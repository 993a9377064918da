/*
 * Gson-mapped model of a top-up start reply: a root with an optional data node holding a type and
 * an attributes object, whose params map and string, code and amount fields all allow null, so
 * absent JSON keys read as null rather than failing. numericId reads through that chain to the id.
 */
package app.topup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Topup2StartResponse(
    @SerializedName("data") @Expose val data:Data?
) {
    data class Data(
        @SerializedName("type") @Expose val type:String?,
        @SerializedName("attributes") @Expose val attributes:DataAttributes?

    )

    data class DataAttributes(
        @SerializedName("params") @Expose val params: Map<String, String>?,
        @SerializedName("id") @Expose val id:String?,
        @SerializedName("action") @Expose val action:String?,
        @SerializedName("actionType") @Expose val actionType:Int?,
        @SerializedName("amount") @Expose val amount:String?,
        @SerializedName("amountCurrency") @Expose val amountCurrency:String?,
        @SerializedName("eventDate") @Expose val eventDate:String?,
        @SerializedName("panHash") @Expose val panHash:String?,
        @SerializedName("ern") @Expose val ern:String?,
        @SerializedName("responseCode") @Expose val responseCode:String?,
        @SerializedName("description") @Expose val description:String?,
        @SerializedName("method") @Expose val method:String?
    )

    /**
     * Null when any link is null or the id is not a whole number in Long range, e.g. "42" gives
     * 42, while "4a", "" or "99999999999999999999" give null.
     */
    val numericId: Long?
        get() = data?.attributes?.id?.toLongOrNull()
}
