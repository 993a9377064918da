/*
 * Room type converter that stores an IntArray column as JSON text through the shared Gson; a null
 * value maps to null both ways.
 */
package app.storage

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken

internal class IntArrayConverter {
    /**
     * Subclassing TypeToken keeps the generic type available at runtime for Gson.
     */
    private class IntArrayTypeToken: TypeToken<IntArray>()
    private val intArrayType = IntArrayTypeToken().type

    @TypeConverter
    fun toJson(value: IntArray?): String? = value?.let {
        getGson().toJson(it, intArrayType)
    }

    @TypeConverter
    fun fromJson(value: String?): IntArray? = value?.let {
        getGson().fromJson(it, intArrayType)
    }
}
