/*
 * Header name and scheme used to read and write bearer authorization.
 */
package app.auth2

object AuthHeaders {
    const val authorizationHeader = "Authorization"
    const val bearerPrefix = "Bearer"
}
