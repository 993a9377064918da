/*
 * Holds one decoded banner and exposes it as a catalog item, mapping link to subtitle, image to
 * badge and city id to priority.
 */
package banner

import android.graphics.Bitmap
import catalog.CatalogItem

data class ExternalBanner(
    override val id: Long,
    val cityId: Long,
    override val title: String,
    val image: Bitmap,
    override val icon: Bitmap,
    val link: String
) : CatalogItem {
    override val subtitle: String get() = link
    override val badge: Bitmap get() = image
    override val priority: Long get() = cityId
}
