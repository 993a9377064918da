/*
 * Room type converter that stores a Map<String, String> as JSON text and parses it back; null maps
 * to null both ways. Unlike the other converters, each instance builds its own default Gson lazily
 * instead of using the shared one.
 */
package app.storage

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class JsonMapConverter {
    private val lazyGson = lazy { createDefaultGson() }

    /**
     * This private member shadows the package-level getGson, so calls in this class use the
     * instance's own Gson.
     */
    private fun getGson(): Gson {
        return lazyGson.value
    }

    private companion object {
        fun createDefaultGson(): Gson {
            return Gson()
        }
    }

    private class JsonMapTypeToken: TypeToken<Map<String, String>>()
    private val mapType = JsonMapTypeToken().type

    @TypeConverter
    fun toJson(map: Map<String, String>?): String? = map?.let {
        getGson().toJson(it, mapType)
    }

    @TypeConverter
    fun fromJson(value: String?): Map<String, String>? = value?.let {
        getGson().fromJson(it, mapType)
    }
}
