package app.topup

import app.auth.AppConfig

/**
 * Top-up request carrying the confirm and fail URLs, the action type,
 * the amount event and the id-tag of the user.
 */
data class Topup5Request(
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("url") val url: String,
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("failUrl") val failUrl: String,
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("actionType") val actionType: String,
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("event") val event: Event,
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("idtag") val idtag: IdTagUser,
) {
    /**
     * The amount is sent as a string of cents, for example 1500 cents becomes "1500", not "15.00".
     */
    data class Event(
        @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("amount") val amount: String,
    )

    data class IdTagUser(
        @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("key") val key: String,
        @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("idtag") val idtag: IdTagId,
    )

    /**
     * The numeric tag id is sent as a decimal string, for example 42 becomes "42".
     */
    data class IdTagId(
        @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("id") val id: String,
    )

    /**
     * create always sends action type TOPUP_BY_THREEDS and always takes both URLs from the config,
     * never from the caller.
     */
    companion object RedirectRequestFactory {
        /**
         * Builds a [Topup5Request] with the URLs taken from [config].
         *
         * @param tagId       id-tag identifier, sent as the nested "id"
         * @param amountCents amount in cents, sent as a string
         * @param userName    sent as "key" in the payload
         * @param config      [AppConfig] providing the confirm and fail URLs
         */
        fun create(
            tagId: Long,
            amountCents: Long,
            userName: String,
            config: AppConfig,
        ): Topup5Request = Topup5Request(
            url = config.topupUrl(),
            failUrl = config.topupFailUrl(),
            actionType = "TOPUP_BY_THREEDS",
            event = Event(amount = amountCents.toString()),
            idtag = IdTagUser(
                key = userName,
                idtag = IdTagId(id = tagId.toString()),
            ),
        )
    }
}
