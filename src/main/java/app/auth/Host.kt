package app.auth

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * Параметры хоста и аутентификации клиента.
 */
data class Host(
    val name: String,
    val address: String,
    val clientId: String,
    val clientSecret: String,
) {

    /** Base64 от строки «clientId:clientSecret». */
    @OptIn(ExperimentalEncodingApi::class)
    val authHeader: String = Base64.Default.encode(
        "$clientId:$clientSecret".toByteArray(Charsets.UTF_8)
    )
}
