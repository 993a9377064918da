/*
 * Builds a Gson request body for starting a topup. The two URLs are read from AppConfig when the
 * object is constructed, and actionType is a fixed string. Ids and the amount are converted to
 * strings inside nested wrapper objects, and a null tag or account id leaves that property null.
 */
package app.topup

import app.auth.AppConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TopupRequest(
    tagId: Long?,
    accountId: Long?,
    amount: Long,
    config: AppConfig
) {
    @Expose
    @SerializedName("paymentParams")
    var paymentParams: Map<String, String>? = null
        private set

    /**
     * Evaluated once in the constructor, so a later config change does not alter an existing
     * request.
     */
    @Expose
    @SerializedName("url")
    val url: String = config.topupUrl()

    @Expose
    @SerializedName("failUrl")
    val failUrl: String = config.topupFailUrl()

    @Expose
    @SerializedName("actionType")
    val actionType: String = "TOPUP_BY_THREEDS"

    @Expose
    @SerializedName("account")
    val account: AccountRef? = accountId?.let { AccountRef(it) }

    @Expose
    @SerializedName("event")
    val event: AmountRef = AmountRef(amount)

    @Expose
    @SerializedName("idtag")
    val idtag: TagRef? = tagId?.let { TagRef(it) }

    class AccountRef(accountId: Long) {
        @Expose
        @SerializedName("id")
        val accountId: String = accountId.toString()
    }

    /**
     * Amounts are sent as strings, so amount 1500 serializes as "event": {"amount": "1500"}.
     */
    class AmountRef(amount: Long) {
        @Expose
        @SerializedName("amount")
        val amount: String = amount.toString()
    }

    /**
     * The tag id sits two levels deep, so tagId 7 gives "idtag": {"idtag": {"id": "7"}}.
     */
    class TagRef(tagId: Long) {
        @Expose
        @SerializedName("idtag")
        val tagRef: TagIdRef = TagIdRef(tagId)
    }

    class TagIdRef(id: Long) {
        @Expose
        @SerializedName("id")
        val tagId: String = id.toString()
    }
}
