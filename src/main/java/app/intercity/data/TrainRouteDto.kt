/*
 * Gson-mapped route holding only an id, which may be null.
 */
package app.intercity.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TrainRouteDto(
    @Expose @SerializedName("id") val id: String?,
)
