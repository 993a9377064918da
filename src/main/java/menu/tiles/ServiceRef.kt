package menu.tiles

/**
 * The services a menu tile opens. The configuration lists tiles by code, the entry's name.
 */
enum class ServiceRef {
    NAVIGATE_ROUTES_MAP_TRACK,
    NAVIGATE_TRIP_PLAN,
    NAVIGATE_MAPS_POI,
    NAVIGATE_MAP_IMAGE,
    AD_BANNER,
    J0,
    F0;

    val code: String
        get() = name

    companion object {
        fun fromCode(code: String): ServiceRef? = entries.firstOrNull { it.code == code }
    }
}
