/*
 * Contract for one catalog entry: an id, a priority, two text lines and two bitmaps.
 */
package catalog

import android.graphics.Bitmap

interface CatalogItem {
    val id: Long
    val title: String
    val subtitle: String
    val badge: Bitmap
    val priority: Long
    val icon: Bitmap
}
