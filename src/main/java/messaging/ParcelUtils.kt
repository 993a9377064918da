/*
 * Encodes nullable dates and nullable sets of longs or strings into a Parcel and decodes them;
 * each read must run at the same point of the parcel as its write, since only raw values are
 * stored.
 */
package messaging

import android.os.Parcel
import java.util.Date

/**
 * Parcel helpers for nullable values: a null is written as -1 (a date's time or a set's size).
 */
object ParcelUtils {
    @JvmStatic
    fun writeDate(parcel: Parcel, date: Date?) = parcel.writeLong(date?.time ?: -1L)

    @JvmStatic
    fun readDate(parcel: Parcel): Date? = parcel.readLong().takeIf { it != -1L }?.let { Date(it) }

    @JvmStatic
    fun writeLongSet(parcel: Parcel, set: Set<Long>?) {
        // Writing the count first tells the reader how many entries follow; an empty set writes 0
        // and reads back empty, not null.
        parcel.writeInt(set?.size ?: -1)
        set?.forEach { parcel.writeLong(it) }
    }

    @JvmStatic
    fun readLongSet(parcel: Parcel): Set<Long>? {
        val size = parcel.readInt()
        if (size < 0) return null
        return (0 until size).mapTo(LinkedHashSet()) { parcel.readLong() }
    }

    @JvmStatic
    fun writeStringSet(parcel: Parcel, set: Set<String>?) {
        parcel.writeInt(set?.size ?: -1)
        set?.forEach { parcel.writeString(it) }
    }

    @JvmStatic
    fun readStringSet(parcel: Parcel): Set<String>? {
        val size = parcel.readInt()
        if (size < 0) return null
        // A null entry in the parcel reads back as an empty string.
        return (0 until size).mapTo(LinkedHashSet()) { parcel.readString().orEmpty() }
    }
}
