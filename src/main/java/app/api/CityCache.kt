/*
 * Declares a cache for per-city data: route containers and POI items keyed by city id,
 * translations keyed by language code, and one banner list.
 */
package app.api

import app.poi.PoiItem
import app.transit.RouteContainer
import catalog.CatalogItem

interface CityCache {
    /**
     * Every getter returns a nullable type, so callers must handle an absent value, while the save
     * methods return nothing.
     */
    fun getContainer(citiId: Long): RouteContainer?
    fun saveContainer(citiId: Long, container: RouteContainer)
    fun getTranslations(languageCode: String): Map<String, String>?
    fun mergeTranslations(types: Map<String, Map<String, String>>, languageCode: String): Map<String, String>
    fun getItems(cityId: Long, withBinaries: Boolean): List<PoiItem>?
    fun saveItems(cityId: Long, items: List<PoiItem>, withBinaries: Boolean)
    fun saveBanners(banners: List<CatalogItem>)
    fun getBanners(): List<CatalogItem>?
}
