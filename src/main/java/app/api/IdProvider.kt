/*
 * Fetches an id wrapped in ApiResult, and the result itself may also be null, so callers check
 * both.
 */
package app.api

interface IdProvider {
    suspend fun fetchId(): ApiResult<Long>?
}
