/*
 * Defines the Gson request body for starting a card top-up, nesting a "payment" data object whose
 * attributes pair a card source with an "idtag" target, plus an amount and currency. The companion
 * create function is the one builder shown. It takes flat card, user, amount and redirect values
 * and assembles them into this tree in a single pass. The classes keep no state beyond their
 * immutable properties.
 */
package app.topup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.garratro.billet.commonlib.utils.AmountFormatter

data class Topup2StartRequest(
    @Expose @SerializedName("data") val data: Data
) {
    data class Data(
        @Expose @SerializedName("type") val type: String,
        @Expose @SerializedName("attributes") val attributes: DataAttributes
    )

    /**
     * The amount and currency default to null, and Gson leaves null fields out unless
     * serializeNulls is enabled. The create function always sets both.
     */
    data class DataAttributes(
        @Expose @SerializedName("source") val source: Source,
        @Expose @SerializedName("target") val target: Target,
        @Expose @SerializedName("amount") val amountCents: String? = null,
        @Expose @SerializedName("amountCurrency") val amountCurrency: String? = null
    )

    data class Source(
        @Expose @SerializedName("type") val type: String, // "card"
        @Expose @SerializedName("attributes") val attributes: SourceAttributes
    )

    data class SourceAttributes(
        @Expose @SerializedName("number") val number: String,
        @Expose @SerializedName("cardholder") val cardholder: String,
        @Expose @SerializedName("expiry") val expiry: String,
        @Expose @SerializedName("cvc") val cvc: String,
        @Expose @SerializedName("user") val user: User
    )

    data class User(
        @Expose @SerializedName("phone") val phone: String?,
        @Expose @SerializedName("firstName") val firstName: String,
        @Expose @SerializedName("lastName") val lastName: String
    )

    /**
     * The type defaults to "idtag", but create passes the same value explicitly anyway.
     */
    data class Target(
        @Expose @SerializedName("type") val type: String = "idtag",
        @Expose @SerializedName("attributes") val attributes: TargetAttributes
    )

    data class TargetAttributes(
        @Expose @SerializedName("id") val id: String,
        @Expose @SerializedName("params") val params: Urls
    )

    data class Urls(
        @Expose @SerializedName("returnUrl") val returnUrl: String,
        @Expose @SerializedName("failUrl") val failUrl: String
    )

    companion object {
        // The numeric tagId and amountCents are sent as decimal strings, so an amountCents of 1500
        // becomes "1500". The non-null userPhone fills the nullable phone field.
        fun create(
            tagId: Long,
            amountCents: Long,
            currencyCode: String,
            pan: String,
            expireMonth: Int,
            expireYear: Int,
            cvv: String,
            holder: String,
            userPhone: String,
            userLastname: String,
            userFirstname: String,
            successUrl: String,
            failureUrl: String
        ): Topup2StartRequest {
            // Two-digit month and year for the expiry field
            val expiryMM = ("0" + expireMonth).takeLast(2)
            // The year is cut but not padded. For example, 2027 becomes "27", while a year of 5
            // stays "5".
            val expiryYY = expireYear.toString().takeLast(2)
            // The month is padded before trimming. For example, 3 becomes "03", and 12 first
            // becomes "012" and then "12". Year and month go into AmountFormatter.format in that
            // order.
            val expiry = AmountFormatter.format(expiryYY, expiryMM)

            return Topup2StartRequest(
                data = Data(
                    type = "payment",
                    attributes = DataAttributes(
                        source = Source(
                            type = "card",
                            attributes = SourceAttributes(
                                number = pan,
                                cardholder = holder,
                                expiry = expiry,
                                cvc = cvv,
                                user = User(
                                    phone = userPhone,
                                    firstName = userFirstname,
                                    lastName = userLastname
                                )
                            )
                        ),
                        target = Target(
                            type = "idtag",
                            attributes = TargetAttributes(
                                id = tagId.toString(),
                                params = Urls(
                                    returnUrl = successUrl,
                                    failUrl = failureUrl
                                )
                            )
                        ),
                        amountCents = amountCents.toString(),
                        amountCurrency = currencyCode
                    )
                )
            )
        }
    }
}
