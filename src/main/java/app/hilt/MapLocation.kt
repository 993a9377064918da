/*
 * Map camera target with position, zoom, and two flags that default to true.
 */
package app.hilt

import com.google.android.gms.maps.model.LatLng

data class MapLocation(
    val latLng: LatLng,
    val zoom: Float,
    val updateUi: Boolean = true,
    val animate: Boolean = true,
)
