/*
 * Forwards each invoke call to onMyLocationClick on the held MapViewModel.
 */
package app.maps.compose

import app.hilt.MapViewModel

class OnMyLocationClickReference(
    private val mapViewModel: MapViewModel
) : () -> Unit {
    override fun invoke() {
        mapViewModel.onMyLocationClick()
    }
}
