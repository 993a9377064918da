/*
 * Sealed result type whose only shown case, Finished, carries no data.
 */
package app.pin

sealed interface PinCheckResult {
    data object Finished : PinCheckResult
}
