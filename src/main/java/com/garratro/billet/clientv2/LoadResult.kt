/*
 * Outcome of a load: success, missing data, or a remote error carrying an ErrorMessage.
 */
package com.garratro.billet.clientv2

import messaging.ErrorMessage

sealed interface LoadResult {
    data object Success : LoadResult
    data object DataMissing : LoadResult
    data class RemoteError(val uiError: ErrorMessage) : LoadResult
}
