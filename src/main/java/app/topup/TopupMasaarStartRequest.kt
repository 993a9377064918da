/*
 * Builds the JSON body that starts a card top-up payment. The nested data classes mirror the
 * request's object tree, and their Gson annotations fix each key name. The companion's create
 * fills that tree from a card tag, the user profile, the redirect URLs and a currency. Serializing
 * the outer object yields data.attributes.source.attributes for the card and
 * data.attributes.target.attributes for the tag.
 */
package app.topup

import app.profile.UserProfile
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TopupMasaarStartRequest(
        @SerializedName("data")
        @Expose
        val data: Data
) {

        /**
         * type defaults to "payment", so create never sets it.
         */
        data class Data(
                @SerializedName("type")
                @Expose
                val type: String = "payment",
                @SerializedName("attributes")
                @Expose
                val attributes: Attributes
        )

        /**
         * create fills amount with minor units as a plain digit string, and puts the same currency
         * code in both currency and amountCurrency.
         */
        data class Attributes(
                @SerializedName("amount")
                @Expose
                val amount: String,
                @SerializedName("currency")
                @Expose
                val currency: String,
                @SerializedName("amountCurrency")
                @Expose
                val amountCurrency: String,
                @SerializedName("source")
                @Expose
                val source: Source,
                @SerializedName("target")
                @Expose
                val target: Target
        )

        /**
         * type defaults to "card", and create relies on that default.
         */
        data class Source(
                @SerializedName("type")
                @Expose
                val type: String = "card",
                @SerializedName("attributes")
                @Expose
                val attributes: Card
        )

        /**
         * Property names differ from the JSON keys: pan is written as "number" and holderName as
         * "cardholder". Renaming the property keeps the wire format, but editing the annotation
         * changes it.
         */
        data class Card(
                @SerializedName("number")
                @Expose
                val pan: String,
                @SerializedName("cardholder")
                @Expose
                val holderName: String,
                @SerializedName("expiry")
                @Expose
                val expiry: String,
                @SerializedName("cvc")
                @Expose
                val cvc: String,
                @SerializedName("user")
                @Expose
                val user: Map<String, String>
        )

        /**
         * create sets type to "idtag", so the payment is aimed at the tag identified in
         * attributes.
         */
        data class Target(
                @SerializedName("type")
                @Expose
                val type: String,
                @SerializedName("attributes")
                @Expose
                val attributes: TargetAttributes
        )
        /**
         * create fills both maps with returnUrl, failUrl and project.
         */
        data class TargetAttributes(
                @SerializedName("id")
                @Expose
                val id: String,
                @SerializedName("paramMap")
                @Expose
                val paramMap: Map<String, String>,
                @SerializedName("params")
                @Expose
                val params: Map<String, String>
        )

        companion object{

                // Example: amountCents 1250 becomes amount "1250". The tag's number becomes the
                // card number, and cardId.toString() becomes the target id. The user map turns a
                // null first name, last name or email into an empty string, because Map<String,
                // String> cannot hold nulls.
                fun create(tag: app.billet.model.Card,
                           amountCents: Long,
                           returnUrl: String,
                           failUrl: String,
                           project: String,
                           userProfile: UserProfile,
                           currency: CurrencyEx
                ): TopupMasaarStartRequest {
                        // the same map instance is sent as both paramMap and params
                        val params = mapOf<String, String>(
                                Pair("returnUrl", returnUrl),
                                Pair("failUrl", failUrl),
                                Pair("project", project)
                        )
                        return TopupMasaarStartRequest(
                                data = Data(
                                        attributes = Attributes(
                                                amount = amountCents.toString(),
                                                currency = currency.currencyCode,
                                                amountCurrency = currency.currencyCode,
                                                source = Source(
                                                        attributes = Card(
                                                                pan = tag.number,
                                                                holderName = "${userProfile.firstName} ${userProfile.lastName}",
                                                                expiry = DEFAULT_EXPIRY,
                                                                cvc = DEFAULT_CVC,
                                                                user = mapOf<String, String>(
                                                                        Pair("firstName", userProfile.firstName ?: ""),
                                                                        Pair("phone", userProfile.phone),
                                                                        Pair("lastName", userProfile.lastName ?: ""),
                                                                        Pair("email", userProfile.email ?: "")
                                                                )
                                                        )
                                                ),
                                                target = Target(
                                                        type = "idtag",
                                                        attributes = TargetAttributes(
                                                                id = tag.cardId.toString(),
                                                                paramMap = params,
                                                                params = params
                                                        ),
                                                )
                                        )
                                )
                        ) }

                // The same fixed expiry string goes into every request, whatever the tag.
                const val DEFAULT_EXPIRY = "3012"

                // The same fixed cvc string goes into every request, whatever the tag.
                const val DEFAULT_CVC = "000"

        }
}
