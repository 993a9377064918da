package menu.tiles

/**
 * The kind of a home tile: what the tile opens. The configuration lists tiles by [code].
 */
enum class ServiceRef(val code: String) {
    NAVIGATE_ROUTES_MAP_TRACK("NAVIGATE_ROUTES_MAP_TRACK"),
    NAVIGATE_TRIP_PLAN("NAVIGATE_TRIP_PLAN"),
    J0("J0"),
    NAVIGATE_MAPS_POI("NAVIGATE_MAPS_POI"),
    F0("F0"),
    NAVIGATE_MAP_IMAGE("NAVIGATE_MAP_IMAGE"),
    AD_BANNER("AD_BANNER");

    companion object {
        /** Null for a code that names no tile kind. */
        fun fromCode(code: String): ServiceRef? = entries.firstOrNull { it.code == code }
    }
}
