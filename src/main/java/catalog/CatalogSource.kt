/*
 * Suspending loader of catalog entries whose result may be null as well as an empty list.
 */
package catalog

interface CatalogSource {
    suspend fun fetchItems(): List<CatalogItem>?
}
