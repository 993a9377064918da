/*
 * Room entity for the "station" table. toModel copies each column into a TrainStation.
 */
package app.intercity.data

import app.intercity.order.TrainStation
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = StationRoom.TABLE_NAME)
data class StationRoom(
    @PrimaryKey
    var id: Long = 0,
    var name: String = "",
    var timeZone: String = "",
    var usedInObs: Boolean = false,
    var namesLocalized: List<String>? = null,
) {

    companion object {
        const val TABLE_NAME = "station"
    }

    fun toModel(): TrainStation {
        // Arguments are positional and must follow TrainStation's constructor order.
        return TrainStation(
            id,
            name,
            timeZone,
            usedInObs,
            namesLocalized,
        )
    }
}
