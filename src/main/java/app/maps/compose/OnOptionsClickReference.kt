package app.maps.compose

import app.hilt.MapViewModel

class OnOptionsClickReference(
    private val mapViewModel: MapViewModel
) : () -> Unit {
    /**
     * A plain class, so equality is by instance; each invoke publishes the map options.
     */
    override fun invoke() {
        mapViewModel.publishMapOptions()
    }
}
