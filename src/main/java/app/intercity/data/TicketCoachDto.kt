/*
 * A Gson-mapped coach entry whose localized name comes from its service point's coach class name,
 * or is null without one.
 */
package app.intercity.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TicketCoachDto(
    @SerializedName("name")
    @Expose
    val name: String?,

    @SerializedName("servicePoint")
    @Expose
    val servicePoint: ServicePointDto?
) {
    fun getLocalizedName(currentLanguage: String): String? {
        return servicePoint?.getCoachClassName(currentLanguage)
    }
}
