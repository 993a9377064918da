/*
 * Gson-mapped point whose coordinates are both optional; isComplete reports whether both are
 * present.
 */
package data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TopLeftDto(
    @SerializedName("x")
    @Expose
    var x: Double?,
    @SerializedName("y")
    @Expose
    var y: Double?,
) {
    fun isComplete(): Boolean = x != null && y != null
}
