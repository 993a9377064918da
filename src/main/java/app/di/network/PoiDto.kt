/*
 * Turns one deserialized point-of-interest record into a PoiItem for a requested language, or
 * returns null when any required piece is missing or malformed. Title and description fall back to
 * English. Coordinates come from the "latlon" parameter. The image is either referenced by a
 * numeric id or embedded as base64 in "photo". Both the raw markup and a plain-text form of the
 * title and description are kept.
 */
package app.di.network

import android.util.Base64
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.jsoup.Jsoup
import app.poi.PoiItem
import com.google.android.gms.maps.model.LatLng

data class PoiDto(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("params") val params: Map<String, String>?,
    @Expose @SerializedName("titleLocalized") val titleLocalized: Map<String, String>?,
    @Expose @SerializedName("descriptionLocalized") val descriptionLocalized: Map<String, String>?,
    @Expose @SerializedName("status") val status: String?,
) {

    fun toPoi(languageCode: String): PoiItem? {
        // A missing or non-numeric status becomes 1.
        val status = status?.toIntOrNull() ?: 1
        // Blank values count as missing, so with languageCode "de", a blank "de" title and an "en"
        // title of "Museum", the result is "Museum".
        val title =
            titleLocalized?.get(languageCode)?.ifBlank { null } ?: titleLocalized?.get("en")?.ifBlank { null } ?: return null
        var desc = descriptionLocalized?.get(languageCode)?.ifBlank { null }
            ?: descriptionLocalized?.get("en")?.ifBlank { null } ?: return null
        val coordinatesString = params?.get("latlon") ?: return null
        val coordinates = coordinatesString.split(",")
        // "52.5, 13.4" splits into two parts that are trimmed below; one part or three parts
        // reject the item.
        if (coordinates.size != 2) return null
        val lat = coordinates[0].trim().toDoubleOrNull() ?: return null
        val lon = coordinates[1].trim().toDoubleOrNull() ?: return null
        // An absent or non-numeric image_id becomes 0, meaning no remote image, and then an
        // embedded photo is required.
        val binaryId = params["image_id"]?.toLongOrNull() ?: 0L
        val photo = params["photo"]
        // Bytes are decoded only when there is no image id; with an id, binary stays null here.
        val binary = if (binaryId == 0L) {
            if (photo == null) return null
            val base64String = photo.replace("data:image/png;base64,", "")
            try {
                Base64.decode(base64String, Base64.NO_WRAP)
            } catch (exception: java.lang.Exception) {
                return null
            }
        } else null
        // A non-numeric id discards the item even after all the parsing above.
        val id = id?.toLongOrNull() ?: return null
        // Plain-text forms of title and description; the raw text is kept if parsing fails
        val locTitle = try {
            Jsoup.parse(title, "").text()
        } catch (e: java.lang.Exception) {
            title
        }
        val locDesc = try {
            Jsoup.parse(desc, "").text()
        } catch (e: java.lang.Exception) {
            desc
        }
        return PoiItem(
            id = id,
            titleHtml = title,
            titleText = locTitle,
            descriptionHtml = desc,
            descriptionText = locDesc,
            lat = lat,
            lng = lon,
            latLng = LatLng(lat, lon),
            status = status,
            binaryId = binaryId,
            binary = binary
        )
    }
}
