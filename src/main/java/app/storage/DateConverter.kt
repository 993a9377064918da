/*
 * Room type converter that stores a Date as its epoch-millisecond Long and reads it back; null
 * maps to null both ways.
 */
package app.storage

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {

    @TypeConverter
    fun dateToTimestamp(value: Date?): Long? {
        return value?.time
    }

    @TypeConverter
    fun timestampToDate(value: Long?): Date? {
        return value?.let { Date(it) }
    }
}
