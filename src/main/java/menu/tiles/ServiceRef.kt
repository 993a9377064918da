package menu.tiles

import androidx.annotation.StringRes
import com.saptco.android.afc.R

/**
 * The services a menu tile opens. The configuration lists tiles by code, the entry's name; a tile
 * without a custom name shows the service's title.
 */
enum class ServiceRef(@StringRes val titleRes: Int) {
    NAVIGATE_ROUTES_MAP_TRACK(R.string.map_routes_title),
    NAVIGATE_TRIP_PLAN(R.string.trip_plan),
    NAVIGATE_MAPS_POI(R.string.label_poi),
    NAVIGATE_MAP_IMAGE(R.string.drawer_path_map_image),
    AD_BANNER(R.string.tile_banner),
    J0(R.string.tile_j0),
    F0(R.string.drawer_schedule);

    val code: String
        get() = name

    companion object {
        fun fromCode(code: String): ServiceRef? = entries.firstOrNull { it.code == code }
    }
}
