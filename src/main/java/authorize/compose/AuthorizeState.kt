/*
 * Authorization outcome as a closed set of cases: ready credentials with tokens, or an error to
 * display.
 */
package authorize.compose

import com.garratro.billet.clientv2.domain.helpers.PairString
import messaging.ErrorMessage

sealed interface AuthorizeState {
    data class CredentialsReady(val credentials: PairString, val tokens: PairString) :
        authorize.compose.AuthorizeState

    data class ShowError(val error: ErrorMessage) :
        authorize.compose.AuthorizeState
}
