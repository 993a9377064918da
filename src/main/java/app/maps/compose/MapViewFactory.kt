/*
 * Returns the MapView given at construction for any Context, so every call yields that instance.
 */
package app.maps.compose

import android.content.Context
import com.google.android.gms.maps.MapView

internal class MapViewFactory(
    val mapView: MapView
) : (Context) -> MapView {
    override fun invoke(context: Context) = mapView
}
