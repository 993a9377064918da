package app.pin

import androidx.compose.runtime.Composable

/**
 * Each value renders the screen in one fixed state; the callbacks do nothing, so the state never
 * changes.
 */
object ChoosePinComposables {
    val filledPinContent: @Composable () -> Unit = {
        ChoosePinScreen(
            uiState = ChoosePinUiState(pinEnabled = true),
            onToggleChanged = { _ -> },
            onDone = {}
        )
    }

    val emptyPinContent: @Composable () -> Unit = {
        ChoosePinScreen(
            uiState = ChoosePinUiState(pinEnabled = false),
            onToggleChanged = { _ -> },
            onDone = {}
        )
    }
}
