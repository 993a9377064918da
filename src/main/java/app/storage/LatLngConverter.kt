/*
 * Room type converter that stores a LatLng as "latitude;longitude" text and parses it back.
 */
package app.storage

import androidx.room.TypeConverter
import com.google.android.gms.maps.model.LatLng

internal class LatLngConverter {

    // Stored as "latitude;longitude".
    @TypeConverter
    fun latLngToString(latLng: LatLng?): String? =
        latLng?.let { "${latLng.latitude};${latLng.longitude}" }


    @TypeConverter
    fun stringToLatLng(value: String?): LatLng? = value?.let {
        // For example "52.5;13.4" splits into two parts, giving LatLng(52.5, 13.4); text without a
        // semicolon throws at list[1].
        val list = value.split(";")
        LatLng(list[0].toDouble(), list[1].toDouble())
    }
}
