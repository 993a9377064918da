package app.poi

import android.graphics.Bitmap
import app.format.FormatUtils
import com.google.android.gms.maps.model.LatLng

/**
 * POI (point of interest) item POJO class.
 */
data class PoiItem(
    val id: Long,
    val titleHtml: String,
    val titleText: String,
    val descriptionHtml: String,
    val descriptionText: String,
    val lat: Double,
    val lng: Double,
    val latLng: LatLng,
    val status: Int,
    val binaryId: Long,
    var binary: ByteArray?
) {
    /**
     * Items are equal by id alone, so copies that differ in binary or coordinates match in sets
     * and maps. hashCode uses the same id.
     */
    override fun equals(other: Any?) = other is PoiItem && other.id == this.id
    override fun hashCode() = id.hashCode()
    override fun toString() = "Poi: $titleText"

    /**
     * Loads the binary and converts it to a square Bitmap
     * An image scaling is achieved using the methods from [FormatUtils.decodeScaledBitmap]
     */
    fun toBitmap(): Bitmap? {
        // A null or empty binary gives null without decoding.
        return binary?.takeIf { it.isNotEmpty() }?.let {
            // crop to square dimensions
            FormatUtils.cropToSquare(
                FormatUtils.decodeScaledBitmap(it, null)
            )
        }
    }
}
