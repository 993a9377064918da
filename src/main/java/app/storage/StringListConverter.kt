/*
 * Room type converter that stores a List<String> column as a JSON array through the shared Gson; a
 * null value maps to null both ways.
 */
package app.storage

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken

/**
 * Room type converter that stores a Map<String, String> column as a JSON object through the shared
 * Gson; a null value maps to null both ways.
 */
internal class StringListConverter {
    private class StringListTypeToken: TypeToken<List<String>>()
    private val listType = StringListTypeToken().type

    @TypeConverter
    fun toJson(list: List<String>?): String? = list?.let {
        getGson().toJson(it, listType)
    }

    @TypeConverter
    fun fromJson(value: String?): List<String>? = value?.let {
        getGson().fromJson(it, listType)
    }
}
