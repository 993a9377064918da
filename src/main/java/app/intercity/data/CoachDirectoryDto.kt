/*
 * Gson model that pairs a coach id with its seat entries, read from the id and places keys.
 */
package app.intercity.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoachDirectoryDto(
    @Expose @SerializedName("id")
    val id: Long,
    @Expose @SerializedName("places")
    val places: List<CoachSeatDirectoryDto>
)
