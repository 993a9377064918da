/*
 * Keeps the last saved content in memory: item lists, their binary flags and route containers per
 * city id, plus one banner list and one translation table. Reads return null until a matching
 * save. Translations are kept for all languages and resolved to one language on each read.
 */
package app.bitmap

import app.api.CityCache
import app.poi.PoiItem
import app.transit.RouteContainer
import catalog.CatalogItem

/**
 * In-memory cache of the latest fetched content (items, containers, translations, banners).
 */
class ContentCache : CityCache {
    private val cityItems = mutableMapOf<Long, List<PoiItem>>()
    private val cityBinaryFlags = mutableMapOf<Long, Boolean>()
    private val cityContainers = mutableMapOf<Long, RouteContainer>()
    private var translations: Map<String, Map<String, String>>? = null
    private var banners: MutableList<CatalogItem>? = null

    override fun saveItems(cityId: Long, items: List<PoiItem>, withBinaries: Boolean) {
        cityBinaryFlags[cityId] = withBinaries
        cityItems[cityId] = items
    }

    override fun saveContainer(cityId: Long, container: RouteContainer) {
        cityContainers[cityId] = container
    }

    /**
     * Copies the banners into a list the cache owns, created on the first save, so later changes
     * to the caller's list do not show here.
     */
    override fun saveBanners(banners: List<CatalogItem>) {
        this.banners?.clear()
        if (this.banners == null) this.banners = mutableListOf()
        this.banners?.addAll(banners)
    }

    override fun getItems(cityId: Long, withBinaries: Boolean): List<PoiItem>? {
        // Items saved without binaries only serve requests without them. After saveItems(1, items,
        // false), getItems(1, true) is null and getItems(1, false) returns items.
        val cachedBinaries = cityBinaryFlags[cityId] ?: return null
        if (!cachedBinaries && withBinaries) {
            return null
        }
        return cityItems[cityId]
    }

    override fun getBanners(): List<CatalogItem>? = banners?.toList()

    override fun getContainer(cityId: Long): RouteContainer? = cityContainers[cityId]

    override fun mergeTranslations(
        types: Map<String, Map<String, String>>,
        languageCode: String
    ): Map<String, String> {
        // The whole stored table is replaced, not combined with the previous one.
        translations = types
        return getTranslations(languageCode).orEmpty()
    }

    override fun getTranslations(languageCode: String): Map<String, String>? {
        val currentTranslations = translations ?: return null
        val result = mutableMapOf<String, String>()
        currentTranslations.forEach { (key, data) ->
            val value = data[languageCode]
            // A missing language falls back to "en", then to the key. For "bus" holding only
            // {"en": "Bus"} and language "fr", the result is "Bus".
            val finalValue = if (value == null) {
                data["en"] ?: key
            } else {
                value
            }
            result[key] = finalValue
        }
        return result
    }
}
