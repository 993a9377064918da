/*
 * Holds the prompt string resource, whether skipping is offered, and a counter raised to request
 * pad clearing.
 */
package app.pin

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import com.saptco.android.afc.R

@Immutable
data class PinCreateUiState(
    @StringRes val promptRes: Int = R.string.label_create_pin_code_for_security,
    val skipVisible: Boolean = false,
    val clearSignal: Int = 0
)
