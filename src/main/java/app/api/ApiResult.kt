/*
 * Wraps the outcome of an API call as either Success, which carries the data, or Error, which
 * carries a message, a code and two flags: one for no connection and one for an unparsed reply.
 * The companion builds Error values in four ways: from a Retrofit response (through ErrorApiV2),
 * from an exception, or for either flagged case. The remaining builders are aliases that delegate
 * to those four.
 */
package app.api

import retrofit2.Response

/**
 * Declared out T so that Error, typed as ApiResult<Nothing>, can stand in for a result of any data
 * type.
 */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()

    /**
     * code stays 0 unless the error came from a response, and the no-connection and unparsed
     * builders leave message empty and set only their own flag.
     */
    class Error(val message: String, val code: Int = 0, val noConnected: Boolean = false, val unparsed: Boolean = false) : ApiResult<Nothing>()

    companion object {
        const val UNEXPECTED_ERROR = "Unexpected error"

        fun fromResponse(response: Response<*>): Error {
            val errorDto = ErrorApiV2.fromResponse(response)
            return Error(message = errorDto.message, code = errorDto.code)
        }

        /**
         * An exception whose message is null yields the UNEXPECTED_ERROR text instead.
         */
        fun fromException(e: Exception) = Error(message = e.message ?: UNEXPECTED_ERROR)

        fun fromNoConnection() = Error(message = "", noConnected = true)

        fun fromUnparsed() = Error(message = "", unparsed = true)

        // The names callers use for the builders above.
        fun noConnection() = fromNoConnection()
        fun noConnected() = fromNoConnection()
        fun notConnected() = fromNoConnection()
        fun noNetwork() = fromNoConnection()
        fun offline() = fromNoConnection()

        fun unparsed() = fromUnparsed()
        fun emptyBody() = fromUnparsed()
        fun nullBody() = fromUnparsed()
        fun noData() = fromUnparsed()
        fun empty() = fromUnparsed()

        fun httpError(response: Response<*>) = fromResponse(response)
        fun fromApiError(response: Response<*>) = fromResponse(response)

        fun error(e: Exception) = fromException(e)
        fun failure(e: Exception) = fromException(e)
        fun exception(e: Exception) = fromException(e)
        fun fromError(e: Exception) = fromException(e)
        /**
         * Unlike the other exception builders, e may be null here, and then the message is
         * UNEXPECTED_ERROR.
         */
        fun unexpected(e: Exception? = null) = Error(message = e?.message ?: UNEXPECTED_ERROR)
        fun unexpectedError() = unexpected()
    }

}
