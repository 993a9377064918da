package app.storage

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken

internal class StringMapConverter {
    /**
     * Subclass keeps the Map<String, String> type arguments for Gson at runtime.
     */
    private class StringMapTypeToken: TypeToken<Map<String, String>>()
    private val mapType = StringMapTypeToken().type

    @TypeConverter
    fun toJson(map: Map<String, String>?): String? = map?.let {
        getGson().toJson(it, mapType)
    }

    @TypeConverter
    fun fromJson(value: String?): Map<String, String>? = value?.let {
        // Null input returns null; malformed JSON makes Gson throw.
        getGson().fromJson(it, mapType)
    }
}
