/*
 * Builds the JSON body for confirming a card top-up: a "payment" whose source is a card with its
 * holder's contact details and whose target is an ID tag with success and failure URLs. The
 * companion factory takes flat values, formats the expiry, turns the numeric ids and amount into
 * strings, and nests them in the data classes below. Gson writes each field under its
 * @SerializedName key.
 */
package app.topup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Topup2ConfirmRequest(
    @Expose @SerializedName("data") val data: Data
) {
    companion object {
        /**
         * Expiry is the year's last two digits plus the month zero-padded to two: year 2027 and
         * month 3 give "27" + "03" = "2703", and month 12 gives "012".takeLast(2) = "12". No range
         * check is made on month or year.
         */
        fun create(
            eventId: Long,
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
        ): Topup2ConfirmRequest {
            // Card expiry as YYMM
            val expiry = expireYear.toString().takeLast(2) + "0$expireMonth".takeLast(2)
            // The amount stays in minor units as a decimal string, so 1500 cents becomes "1500",
            // sent under the key "amount".
            val amount = amountCents.toString()
            // The event id is reused as the order id under "id", so two confirmations for the same
            // event carry the same id.
            val orderId = eventId.toString()

            return Topup2ConfirmRequest(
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
                        amountCents = amount,
                        amountCurrency = currencyCode,
                        id = orderId
                    )
                )
            )
        }
    }

    data class Data(
        @Expose @SerializedName("type") val type: String,
        @Expose @SerializedName("attributes") val attributes: DataAttributes
    )

    /**
     * The Kotlin name amountCents maps to the JSON key "amount", so renaming the property does not
     * change the payload.
     */
    data class DataAttributes(
        @Expose @SerializedName("source") val source: Source,
        @Expose @SerializedName("target") val target: Target,
        @Expose @SerializedName("amount") val amountCents: String,
        @Expose @SerializedName("amountCurrency") val amountCurrency: String,
        @Expose @SerializedName("id") val id: String
    )

    data class Source(
        @Expose @SerializedName("type") val type: String,
        @Expose @SerializedName("attributes") val attributes: SourceAttributes
    )

    data class SourceAttributes(
        @Expose @SerializedName("number") val number: String,
        @Expose @SerializedName("cardholder") val cardholder: String,
        @Expose @SerializedName("expiry") val expiry: String,
        @Expose @SerializedName("cvc") val cvc: String,
        @Expose @SerializedName("user") val user: User
    )

    /**
     * Phone is nullable here, but create always passes a non-null string.
     */
    data class User(
        @Expose @SerializedName("phone") val phone: String?,
        @Expose @SerializedName("firstName") val firstName: String,
        @Expose @SerializedName("lastName") val lastName: String
    )

    data class Target(
        @Expose @SerializedName("type") val type: String,
        @Expose @SerializedName("attributes") val attributes: TargetAttributes
    )

    /**
     * Holds the tag id as a string, taken from tagId in create.
     */
    data class TargetAttributes(
        @Expose @SerializedName("id") val id: String,
        @Expose @SerializedName("params") val params: Urls
    )

    /**
     * returnUrl receives successUrl and failUrl receives failureUrl.
     */
    data class Urls(
        @Expose @SerializedName("returnUrl") val returnUrl: String,
        @Expose @SerializedName("failUrl") val failUrl: String
    )
}
