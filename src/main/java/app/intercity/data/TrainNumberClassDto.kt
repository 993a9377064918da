/*
 * A Gson DTO for a train name with its coach classes; toModel turns it into the storable room
 * entity, or into null when it is unusable.
 */
package app.intercity.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TrainNumberClassDto(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("coachClasses") val coachClasses: List<String>?
) {
    /**
     * A missing or non-numeric id becomes 0. A blank name, a null list or only blank classes give
     * null. For example, classes ["1", "", "2"] keep ["1", "2"].
     */
    fun toModel(): TrainNumberClassRoom? {
        val classId = id?.toLongOrNull() ?: 0L
        val classTitle = name?.takeIf { it.isNotBlank() } ?: return null
        val classes = coachClasses?.filter { it.isNotBlank() } ?: return null

        if (classes.isEmpty()) {
            return null
        }

        return TrainNumberClassRoom(
            id = classId,
            name = classTitle,
            coachClasses = classes
        )
    }

}
