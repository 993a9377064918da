package app.maps.compose

import app.hilt.MapViewModel

class OnOptionsClickReference(
    private val mapViewModel: MapViewModel
) : () -> Unit {
    /**
     * A plain class, so equality is by instance; each invoke forwards to onOptionsClick.
     */
    override fun invoke() {
        mapViewModel.onOptionsClick()
    }
}
