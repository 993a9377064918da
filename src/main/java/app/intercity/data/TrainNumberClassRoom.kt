package app.intercity.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.intercity.order.TrainNumberClass

/**
 * Room Сущность дя хранения Класса поезда
 */
@Entity(tableName = TrainNumberClassRoom.TABLE_NAME)
data class TrainNumberClassRoom(
    @PrimaryKey
    var id: Long = 0L,
    var name: String = "",
    var coachClasses: List<String>? = null
) {

    /**
     * Maps to the domain model, turning a null coachClasses into an empty list, so callers always
     * get a list.
     */
    fun toModel(): TrainNumberClass {
        return TrainNumberClass(id = id, name = name, coachClasses = coachClasses ?: listOf())
    }

    companion object {
        const val TABLE_NAME = "train_number_class"
    }


}
