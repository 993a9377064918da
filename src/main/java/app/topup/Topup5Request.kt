package app.topup

import app.auth.AppConfig

/**
 * Top-up request carrying the confirm and fail URLs, the action type,
 * the amount event and the id-tag of the user.
 */
data class Topup5Request(
    @rt.a_2 @rt.c_2("url") val url: String,
    @rt.a_2 @rt.c_2("failUrl") val failUrl: String,
    @rt.a_2 @rt.c_2("actionType") val actionType: String,
    @rt.a_2 @rt.c_2("event") val event: Event,
    @rt.a_2 @rt.c_2("idtag") val idtag: IdTagUser,
) {
    /**
     * The amount is sent as a string of cents, for example 1500 cents becomes "1500", not "15.00".
     */
    data class Event(
        @rt.a_2 @rt.c_2("amount") val amount: String,
    )

    data class IdTagUser(
        @rt.a_2 @rt.c_2("key") val key: String,
        @rt.a_2 @rt.c_2("idtag") val idtag: IdTagId,
    )

    /**
     * The numeric tag id is sent as a decimal string, for example 42 becomes "42".
     */
    data class IdTagId(
        @rt.a_2 @rt.c_2("id") val id: String,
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
