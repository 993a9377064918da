/*
 * Supplies two ChoosePinScreen renderings with fixed state, one with createPin on and one off, so
 * the screen draws without any live logic.
 */
package app.pin

import androidx.compose.runtime.Composable

object ChoosePinComposables {
    /**
     * Both callbacks ignore their input, so toggling or pressing next never changes this fixed
     * state.
     */
    val filledPinContent: @Composable () -> Unit = {
        ChoosePinScreen(
            state = ChoosePinUiState(createPin = true),
            onToggleCreatePin = { _ -> },
            onNextClick = {}
        )
    }

    val emptyPinContent: @Composable () -> Unit = {
        ChoosePinScreen(
            state = ChoosePinUiState(createPin = false),
            onToggleCreatePin = { _ -> },
            onNextClick = {}
        )
    }
}
