/*
 * Stores a train ticket as a single flat Room table row and rebuilds the domain object from it.
 * asRoom in the mapping file fills these columns from a TrainTicket. toTicket reads them back,
 * rebuilding each TrainStation from its from- or to-prefixed fields.
 */
package app.intercity.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.intercity.order.TrainStation
import app.intercity.order.TrainTicket
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. id is
 * the primary key with no auto-generation, and asRoom fills it from the ticket's ticketId.
 */
@Entity(tableName = TrainTicketRoom.TABLE_NAME)
data class TrainTicketRoom(
    @PrimaryKey
    var id: Long = 0,
    var timeStart: Date = Date(0L),
    var timeStartString: String = "",
    var timeFinish: Date = Date(0L),
    var timeFinishString: String = "",
    var createdDate: Date? = null,
    var expiryDate: Date? = null,
    var costCents: Long = 0,
    var currency: String = "",
    var seatNumber: String? = null,
    var fromId: Long = 0,
    var fromName: String = "",
    var fromTimeZone: String = "",
    var fromUsedInObs: Boolean = false,
    var fromNamesLocalized: List<String>? = null,
    var toId: Long = 0,
    var toName: String = "",
    var toTimeZone: String = "",
    var toUsedInObs: Boolean = false,
    var toNamesLocalized: List<String>? = null,
    var personId: Long = 0,
    var coachName: String = "",
    var trainName: String = "",
    var personFullName: String = "",
    var qr: String? = null,
    var actStatus: Int = 0
) {
    /**
     * Arguments are positional, so adding or reordering a column means changing this call, asRoom
     * and the TrainTicket constructor together.
     */
    fun toTicket(): TrainTicket {
        return TrainTicket(
            id,
            timeStart,
            timeStartString,
            timeFinish,
            timeFinishString,
            createdDate,
            expiryDate,
            costCents,
            currency,
            seatNumber,
            TrainStation(
                fromId,
                fromName,
                fromTimeZone,
                fromUsedInObs,
                fromNamesLocalized
            ),
            TrainStation(
                toId,
                toName,
                toTimeZone,
                toUsedInObs,
                toNamesLocalized
            ),
            personId,
            coachName,
            trainName,
            personFullName,
            qr,
            actStatus
        )
    }

    companion object {
        const val TABLE_NAME = "train_ticket"
    }
}
