package app.maproute

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

data class MapLatLonDto(
    @c_2("x")
    @a_2
    val x: String?,
    @c_2("y")
    @a_2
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
