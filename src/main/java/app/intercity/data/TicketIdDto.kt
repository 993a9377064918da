/*
 * Wraps a single nullable ticket id read from JSON field id.
 */
package app.intercity.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TicketIdDto(

    @SerializedName("id")
    @Expose
    val id: String?
)
