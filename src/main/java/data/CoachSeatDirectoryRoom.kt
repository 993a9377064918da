/*
 * Stores one seat of a coach's seat directory as a Room row, indexed by coachId for per-coach
 * lookups, and converts it to and from the transfer object. The top-left point is split into two
 * nullable columns and is rebuilt only when both are set.
 */
package data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.intercity.data.CoachSeatDirectoryDto

@Entity(
    tableName = CoachSeatDirectoryRoom.TABLE_NAME,
    indices = [Index(value = ["coachId"])],
)
data class CoachSeatDirectoryRoom(
    @PrimaryKey(autoGenerate = true)
    var dbId: Long = 0L,
    var coachId: Long = 0L,
    var seatServerId: Long = 0L,
    var number: String = "",
    var topLeftX: Double? = null,
    var topLeftY: Double? = null,
    var params: Map<String, String>? = null,
) {
    fun toDto(): CoachSeatDirectoryDto {
        // Local copies let the null checks smart-cast, since the properties are mutable vars.
        val x = topLeftX
        val y = topLeftY
        return CoachSeatDirectoryDto(
            coachId = coachId,
            dbId = dbId,
            seatId = seatServerId,
            number = number,
            topLeft = if (x != null && y != null) {
                TopLeftDto(x = x, y = y)
            } else {
                null
            },
            params = params,
        )
    }

    companion object {
        const val TABLE_NAME: String = "coach_seat_directory"

        fun fromDto(dto: CoachSeatDirectoryDto): CoachSeatDirectoryRoom {
            return CoachSeatDirectoryRoom(
                coachId = dto.coachId,
                seatServerId = dto.seatId,
                number = dto.number,
                topLeftX = dto.topLeft?.x,
                topLeftY = dto.topLeft?.y,
                params = dto.params,
            )
        }
    }
}
