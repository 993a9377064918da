package app.pin

import androidx.annotation.StringRes

/**
 * Typed one-shot events of the PIN flow.
 */
sealed interface ChoosePinEvent {
    data object Finished : ChoosePinEvent
    data object SkipFinished : ChoosePinEvent
    /**
     * Holds a resource id, not text; the receiver resolves it, unlike ShowWarning.
     */
    data class ShowError(@StringRes val messageRes: Int) : ChoosePinEvent
    data class ShowWarning(val message: String) : ChoosePinEvent
}
