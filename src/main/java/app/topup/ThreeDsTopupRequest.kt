/*
 * Describes a JSON request body with action type TOPUP_BY_THREEDS, serialized through Gson field
 * annotations. Small nested holder classes wrap the constructor's ids and amount, turning each
 * Long into its decimal string. The return and fail URLs are read from the AppConfig once, when
 * the object is built.
 */
package app.topup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.auth.AppConfig

class ThreeDsTopupRequest(
    tagId: Long?,
    accountId: Long?,
    amount: Long,
    config: AppConfig,
) {
    class IdValue(
        id: Long,
    ) {
        @SerializedName("id")
        @Expose
        val id: String = id.toString()
    }

    class IdTagRef(
        tagId: Long,
    ) {
        @SerializedName("idtag")
        @Expose
        val idtag: IdValue = IdValue(tagId)
    }

    class AccountRef(
        accountId: Long,
    ) {
        @SerializedName("id")
        @Expose
        val id: String = accountId.toString()
    }

    class AmountRef(
        amount: Long,
    ) {
        @SerializedName("amount")
        @Expose
        val amount: String = amount.toString()
    }

    @SerializedName("url")
    @Expose
    val url: String = config.returnUrl()

    @SerializedName("failUrl")
    @Expose
    val failUrl: String = config.failUrl

    @SerializedName("actionType")
    @Expose
    val actionType: String = "TOPUP_BY_THREEDS"

    @SerializedName("paymentParams")
    @Expose
    var paymentParams: Map<String, String>? = null
        private set

    @SerializedName("account")
    @Expose
    val account: AccountRef? = accountId?.let(::AccountRef)

    @SerializedName("event")
    @Expose
    val event: AmountRef = AmountRef(amount)

    @SerializedName("idtag")
    @Expose
    val idtag: IdTagRef? = tagId?.let(::IdTagRef)
}
