/*
 * Forwards each invoke call to onShowTipsClick on the held MapViewModel.
 */
package app.maps.compose

import app.hilt.MapViewModel

class OnShowTipsClickReference(
    private val mapViewModel: MapViewModel
) : () -> Unit {
    override fun invoke() {
        mapViewModel.onShowTipsClick()
    }
}
