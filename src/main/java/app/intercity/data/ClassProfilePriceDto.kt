package app.intercity.data

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both values are nullable strings, kept exactly as deserialized.
 */
data class ClassProfilePriceDto(
    @c_2("cost")
    @a_2 val costCents: String?,
    @c_2("currency")
    @a_2 val currency: String?
)
