/*
 * Returns the same held MapView for any Context, as a factory function.
 */
package trips2

import android.content.Context
import com.google.android.gms.maps.MapView

internal class MapViewFactory(private val mapView: MapView) : (Context) -> MapView {
    override fun invoke(context: Context): MapView = mapView
}
