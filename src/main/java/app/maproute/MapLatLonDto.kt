package app.maproute

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MapLatLonDto(
    @SerializedName("x")
    @Expose
    val x: String?,
    @SerializedName("y")
    @Expose
    val y: String?
) {
    /** Parses [x] as latitude and [y] as longitude; null when either is missing, unparsable or out of range. */
    fun toLatLng(): LatLng? {
        val lat = x?.toDoubleOrNull() ?: return null
        val lng = y?.toDoubleOrNull() ?: return null
        // Bounds are inclusive, so exactly ±90 latitude and ±180 longitude are accepted.
        if (lat > 90.0 || lat < -90.0 || lng > 180.0 || lng < -180.0) return null
        return LatLng(lat, lng)
    }
}
