package app.auth

/**
 * Lists all or visible regions, looks one up by code, and gives a default.
 */
interface RegionCatalog {
    fun getAllRegions(): List<Region>

    fun getVisibleRegions(): List<Region>

    fun findRegion(code: String?): Region?
    fun getDefault(): Region
}
