/*
 * Gson model of a JSON top-up confirmation reply, where the top-level object wraps a typed data
 * node whose attributes hold the account, tag parameters, amount, status and response fields.
 * Every property is nullable, so callers must check each value before use.
 */
package app.topup

import accounts.AccountDto
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Topup2ConfirmResponse(
    @Expose
    @SerializedName("data")
    val data: Data?
) {
    data class Data(
        @Expose
        @SerializedName("type")
        val type: String?,
        @Expose
        @SerializedName("attributes")
        val attributes: DataAttributes?
    )

    /**
     * Amount and eventDate are kept as strings, so the caller must parse them before doing
     * arithmetic or date handling.
     */
    data class DataAttributes(
        @Expose
        @SerializedName("params")
        val params: TagParams?,
        @Expose
        @SerializedName("account")
        val account: AccountDto?,
        @Expose
        @SerializedName("id")
        val id: String?,
        @Expose
        @SerializedName("status")
        val status: String?,
        @Expose
        @SerializedName("action")
        val action: String?,
        @Expose
        @SerializedName("actionType")
        val actionType: String?,
        @Expose
        @SerializedName("amount")
        val amount: String?,
        @Expose
        @SerializedName("amountCurrency")
        val amountCurrency: String?,
        @Expose
        @SerializedName("eventDate")
        val eventDate: String?,
        @Expose
        @SerializedName("panHash")
        val panHash: String?,
        @Expose
        @SerializedName("ern")
        val ern: String?,
        @Expose
        @SerializedName("responseCode")
        val responseCode: String?,
        @Expose
        @SerializedName("description")
        val description: String?,
    )

    /**
     * Maps the nested params object, whose only key is idtagId.
     */
    data class TagParams (
        @Expose
        @SerializedName("idtagId")
        val idtagId: String?,
    )
}
