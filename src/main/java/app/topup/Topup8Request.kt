package app.topup

/**
 * Top-up request body.
 *
 * DTO structure:
 *   data          = { type = "payment", attributes = {...} }
 *   attributes    = { amount, amountCurrency, params, target }
 *   params        = { returnUrl }   (only when a success URL is given)
 *   target        = { type = "idtag", attributes = { alias = <cardNumber> } }
 */
data class Topup8Request(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("data")
    val data: StartTopup8RequestDataDto,
) {
    /**
     * type defaults to "payment", and create never overrides it.
     */
    data class StartTopup8RequestDataDto(
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("type")
        val type: String = "payment",
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("attributes")
        val attributes: StartTopup8RequestDataAttributesDto,
    )

    /**
     * amount holds cents as a decimal string, for example 2500 becomes "2500"; amountCurrency is
     * passed through unchanged.
     */
    data class StartTopup8RequestDataAttributesDto(
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("amount")
        val amount: String,
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("amountCurrency")
        val amountCurrency: String,
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("params")
        val params: Map<String, String>?,
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("target")
        val target: StartTopup8RequestDataAttributesTargetDto,
    )

    /**
     * type defaults to "idtag", so the alias below is the card number.
     */
    data class StartTopup8RequestDataAttributesTargetDto(
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("type")
        val type: String = "idtag",
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("attributes")
        val attributes: StartTopup8RequestDataAttributesTargetAttributesDto,
    )

    data class StartTopup8RequestDataAttributesTargetAttributesDto(
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("alias")
        val alias: String,
    )

    /**
     * Apart from the amount's conversion to a string, create passes every value through as given.
     */
    companion object TopupRequestFactory {
        /**
         * Builds a [Topup8Request].
         *
         * @param amountCents Amount in cents, sent as a string
         * @param currency    Currency code
         * @param cardNumber  Card number used as alias in the target
         * @param successUrl  Return URL after topup; null omits the params block
         */
        fun create(
            amountCents: Long,
            currency: String,
            cardNumber: String,
            successUrl: String?,
        ): Topup8Request {
            // A null successUrl gives params = null rather than an empty map; any other value
            // gives exactly one returnUrl entry.
            return Topup8Request(
                data = StartTopup8RequestDataDto(
                    attributes = StartTopup8RequestDataAttributesDto(
                        amount = amountCents.toString(),
                        amountCurrency = currency,
                        params = successUrl?.let { mapOf("returnUrl" to it) },
                        target = StartTopup8RequestDataAttributesTargetDto(
                            attributes = StartTopup8RequestDataAttributesTargetAttributesDto(alias = cardNumber),
                        ),
                    ),
                ),
            )
        }
    }
}
