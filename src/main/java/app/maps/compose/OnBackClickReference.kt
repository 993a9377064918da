/*
 * Forwards each invoke call to onBackClick on the held MapViewModel.
 */
package app.maps.compose

import app.hilt.MapViewModel

class OnBackClickReference(
    private val mapViewModel: MapViewModel
) : () -> Unit {
    override fun invoke() {
        mapViewModel.onBackClick()
    }
}
