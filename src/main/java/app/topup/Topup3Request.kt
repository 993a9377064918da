/*
 * Builds the JSON body for a top-up by 3-D Secure: success and failure URLs come from AppConfig,
 * actionType is fixed, the amount travels as text, and the tag id sits two levels deep as
 * idtag.idtag.id.
 */
package app.topup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.auth.AppConfig

data class Topup3Request(
    @SerializedName("url") @Expose val url:String,
    @SerializedName("failUrl") @Expose val failUrl:String,
    @SerializedName("actionType") @Expose val actionType:String,
    @SerializedName("event") @Expose val event: Event,
    @SerializedName("paymentParams") @Expose var paymentParams:Map<String, String?>,
    @SerializedName("idtag") @Expose val tag: IdTag

) {
    data class Event(
        @SerializedName("amount") @Expose val amount:String

    )
    data class IdTagId(
        @SerializedName("id") @Expose val id:String

    )
    data class IdTag(
        @SerializedName("idtag") @Expose val idtag: IdTagId

    )
    companion object{
        /**
         * The amount stays in cents, so 1500 becomes "1500" and is not turned into units, and a
         * null cardType still leaves a paymentMethod key whose value is null.
         */
        fun create(tagId: Long, amountCents: Long, cardType:String?, config: AppConfig): Topup3Request{
            return Topup3Request(url = config.topupUrl(), failUrl = config.topupFailUrl(), actionType = "TOPUP_BY_THREEDS",
                event =  Event(amountCents.toString()),
                paymentParams = mapOf(Pair("paymentMethod",cardType)), tag =  IdTag(IdTagId(tagId.toString())))
        }
    }
}
