/*
 * Holds whether the user wants to create a PIN, defaulting to yes.
 */
package app.pin

import androidx.compose.runtime.Immutable

@Immutable
data class ChoosePinUiState(
    val createPin: Boolean = true
)
