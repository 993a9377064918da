/*
 * Room row for a saved train search; toRecord copies each column one to one into a
 * SavedTrainSearch, so a new column must be added there too.
 */
package app.intercity.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.intercity.order.SavedTrainSearch
import java.util.Date

/**
 * Every column has a default, and id 0 lets autoGenerate assign the key on insert.
 */
@Entity(tableName = SavedSearchTrainRoom.TABLE_NAME)
data class SavedSearchTrainRoom(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var departureId: Long = 0L,
    var destinationId: Long = 0L,
    var departureDate: Date = Date(0L),
    var searchBothWays: Boolean = false,
    var backDate: Date? = null,
    var diffDeparture: Int = 0,
    var diffBack: Int = 0,
    var lastUsed: Long = 0L,
) {

    fun toRecord(): SavedTrainSearch = SavedTrainSearch(
        id = id,
        departureId = departureId,
        destinationId = destinationId,
        departureDate = departureDate,
        searchBothWays = searchBothWays,
        backDate = backDate,
        diffDeparture = diffDeparture,
        diffBack = diffBack,
        lastUsed = lastUsed
    )

    companion object {
        // The Entity annotation reads this constant, so the table name is written once.
        const val TABLE_NAME = "saved_search_train"
    }
}
