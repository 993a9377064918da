/*
 * Builds the completion request for a top-up by reusing the start request's builder. create first
 * assembles a TopupMasaarStartRequest from the same card, amount, URLs, project, profile and
 * currency, and keeps only its attributes. It then copies amount, source and target into a
 * CompleteAttributes tagged with the event id. The wrapper's type defaults to "payment", so
 * callers supply only the attributes.
 */
package app.topup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.billet.model.Card
import app.profile.UserProfile
import com.garratro.billet.clientv2.domain.utils.CurrencyEx

data class TopupMasaarCompleteRequest(
    @SerializedName("data") @Expose val data: CompleteData
) {

    data class CompleteData(
        @SerializedName("type") @Expose val type: String = "payment",
        @SerializedName("attributes") @Expose val attributes: CompleteAttributes
    ) {
        override fun toString(): String = "Data(type=$type, attributes=$attributes)"
    }

    data class CompleteAttributes(
        @SerializedName("id") @Expose val id: String,
        @SerializedName("amount") @Expose val amount: String,
        @SerializedName("currency") @Expose val currency: String,
        @SerializedName("amountCurrency") @Expose val amountCurrency: String,
        @SerializedName("source") @Expose val source: TopupMasaarStartRequest.Source,
        @SerializedName("target") @Expose val target: TopupMasaarStartRequest.Target,
    ) {
        override fun toString(): String =
            "Attributes(id=$id, amount=$amount, currency=$currency, amountCurrency=$amountCurrency, source=$source, target=$target)"
    }

    companion object {
        fun create(
            eventId: Long,
            tag: Card,
            amountCents: Long,
            returnUrl: String,
            failUrl: String,
            project: String,
            userProfile: UserProfile,
            currency: CurrencyEx,
        ): TopupMasaarCompleteRequest {
            // This must be built first because amount, source and target come from it. Only those
            // three are kept, and anything else the start builder sets is dropped. Any change to
            // that builder changes this request too.
            val startAttrs = TopupMasaarStartRequest.create(
                tag = tag,
                amountCents = amountCents,
                returnUrl = returnUrl,
                failUrl = failUrl,
                project = project,
                userProfile = userProfile,
                currency = currency,
            ).data.attributes

            return TopupMasaarCompleteRequest(
                data = CompleteData(
                    attributes = CompleteAttributes(
                        id = eventId.toString(),
                        amount = startAttrs.amount,
                        currency = currency.currencyCode,
                        amountCurrency = currency.currencyCode,
                        source = startAttrs.source,
                        target = startAttrs.target
                    )
                )
            )
        }
    }
}
