/*
 * Models a withdrawal registration response parsed by Gson, whose nested data and attributes may
 * each be absent. The getters walk that null chain, so callers get null instead of an exception
 * when any level is missing.
 */
package payment.withdraw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseWithdrawRegister(
    @SerializedName("data")
    @Expose
    @JvmField
    var data: Data?,
) {
    data class Data(
        @SerializedName("status")
        @Expose
        var status: Int,
        @SerializedName("id")
        @Expose
        var id: String?,
        @SerializedName("statusDescription")
        @Expose
        var statusDescription: String?,
        @SerializedName("attributes")
        @Expose
        var attributes: Attributes?,
    )

    data class Attributes(
        @SerializedName("mdOrder")
        @Expose
        val mdOrder: String?,
        @SerializedName("orderNumber")
        @Expose
        val orderNumber: String?,
        @SerializedName("params")
        @Expose
        val params: Map<String, String>?,
    )

    val balanceAfter: Long?
    get() = getLongAttribute("balance_after")

    val balance: Long?
        get() = getLongAttribute("balance")

    /**
     * Returns null when any level is null, the key is absent, or the value is not a whole number.
     * For example, "12.5" or "abc" give null, while "1500" gives 1500.
     */
    fun getLongAttribute(param: String): Long? {
        return data?.attributes?.params?.get(param)?.toLongOrNull()
    }
    val statusDescription: String? get() = data?.statusDescription
    val status: Int? get() = data?.status
}
