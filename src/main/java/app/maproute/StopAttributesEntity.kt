/*
 * Stores a stop's three flags as a Room row keyed by stopId, with each flag saved as 1 or 0. The
 * secondary constructor encodes a StopAttributes, and toStopAttributes decodes one, reading any
 * value other than 1 as false.
 */
package app.maproute

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.transit2.StopAttributes

@Entity(tableName = StopAttributesEntity.TABLE_NAME)
data class StopAttributesEntity(
    @PrimaryKey(autoGenerate = false)
    val stopId: Long,
    val isRecent: Int,
    val isSaved: Int,
    val isTrip: Int,
) {

    companion object {
        const val TABLE_NAME = "StopAttributes"
    }

    constructor(item: StopAttributes) : this(
        item.stopId,
        if (item.isRecent) 1 else 0,
        if (item.isSaved) 1 else 0,
        if (item.isTrip) 1 else 0
    )

    fun toStopAttributes(): StopAttributes {
        return StopAttributes(
            stopId,
            isRecent == 1,
            isSaved == 1,
            isTrip == 1
        )
    }
}
