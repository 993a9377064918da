package app.maproute

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Coordinates arrive as strings under the JSON keys "x" and "y", with x holding latitude.
 */
data class LatLonDto (
    @SerializedName("x")
    @Expose val latRaw: String?,
    @SerializedName("y")
    @Expose val lngRaw: String?
) {
    // Null when either coordinate is missing or not a number
    fun toLatLng(): LatLng? {
        return LatLng(latRaw?.toDoubleOrNull() ?: return null, lngRaw?.toDoubleOrNull() ?: return null)
    }
}
