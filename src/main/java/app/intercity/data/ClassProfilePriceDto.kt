/*
 * Holds a price as Gson-mapped JSON fields, with the cost kept as text.
 */
package app.intercity.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ClassProfilePriceDto(
    @SerializedName("cost")
    @Expose val costCents: String?,
    @SerializedName("currency")
    @Expose val currency: String?
)
