/*
 * Holds one displayable Poi entry with an optional decoded bitmap, and its extra properties return
 * the constructor fields unchanged.
 */
package app.poi2

import android.graphics.Bitmap

data class PoiUi(
    val id: Long,
    val title: String,
    val description: String,
    val bitmap: Bitmap?,
) {
    val photo: Bitmap?
        get() = bitmap
    val summary: String
        get() = description
    val poiId: Long
        get() = id
    val poiTitle: String
        get() = title
}
