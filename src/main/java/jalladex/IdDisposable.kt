/*
 * Compose disposal callback that resets the fragment's fareViewModel only when an orderId was
 * present.
 */
package jalladex

import androidx.compose.runtime.DisposableEffectResult

class IdDisposable(
    val orderId: Long?,
    val fragment: FragmentTilesSaCompose
) : DisposableEffectResult {
    override fun dispose() {
        if (orderId != null) {
            fragment.fareViewModel.reset()
        }
    }
}
