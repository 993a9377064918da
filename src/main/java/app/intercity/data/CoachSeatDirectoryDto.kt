/*
 * Holds one seat entry of the coach directory response; coachId and dbId are marked not exposed to
 * Gson and are set by app code.
 */
package app.intercity.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import data.TopLeftDto

/**
 * flat DTO. no nested lists.
 */
data class CoachSeatDirectoryDto(
    @Expose(serialize = false, deserialize = false)
    var coachId: Long,   // filled in after response, not in JSON

    @Expose(serialize = false, deserialize = false) // not in JSON
    var dbId: Long,
    @SerializedName("id")
    @Expose
    val seatId: Long,

    @SerializedName("number")
    @Expose
    val number: String,

    @SerializedName("topLeft")
    @Expose
    val topLeft: TopLeftDto?,

    @SerializedName("params")
    @Expose
    val params: Map<String, String>?
) {
    val topLeftX: Double get() = topLeft?.x ?: 0.0
    val topLeftY: Double get() = topLeft?.y ?: 0.0

    /**
     * True only when params exists and its kind entry equals seat exactly; a null map or a missing
     * key gives false.
     */
    val isSeat: Boolean get() = params?.get("kind") == "seat"
}
