/*
 * Gson model of a train with an id, a name and service points. It also checks whether the data is
 * complete enough to use.
 */
package app.intercity.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TrainDto(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("servicePoints") val servicePoints: List<ServicePointDto>?
) {
    /**
     * Returns true only when id parses as a Long, name is non-blank and at least one service point
     * is bookable. For example, id "12a" or a null servicePoints gives false.
     */
    fun isValid(): Boolean =
        (id != null && id.toLongOrNull() != null)
                && name != null && name.isNotBlank()
                && servicePoints?.any { it.isBookable() } == true
}
