/*
 * Gson-mapped place record with a cost in cents, identifiers, optional parameters and a top-left
 * point, plus a flag for whether it can be positioned.
 */
package app.intercity.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServicePointPlaceDto(

    @SerializedName("cost")
    @Expose
    val costCents: Long,

    @SerializedName("id")
    @Expose
    val id: Long,

    @SerializedName("number")
    @Expose
    val number: String?,

    @SerializedName("params")
    @Expose
    val params: Map<String, String>?,

    @SerializedName("topLeft")
    @Expose
    val topLeftDto: TopLeftPoint?
) {

    /**
     * True only when number has non-whitespace text and topLeftDto exists with isComplete true; a
     * null point gives false.
     */
    val isLocatable: Boolean get() = !number.isNullOrBlank() && topLeftDto?.isComplete == true
}
