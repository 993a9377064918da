/*
 * Stores a country or city as a Room row, with isCity telling which. localize turns it into a
 * CountryAndCity for one language.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CountryAndCityEntity.TABLE_NAME)
data class CountryAndCityEntity(
    @PrimaryKey
    val id: Long,

    val nameDefault: String,

    val isoCountryCode: String,

    val isCity: Boolean,

    val nameLocalized: String,

    val params: Map<String, String>,

    val localizationMap: Map<String, String>,

    val passwordPolicyJson: String?
) {

    fun localize(
        languageCode: String
    ) = app.auth.CountryAndCity(
        id,
        nameDefault,
        isoCountryCode,
        isCity,
        localizationMap.get(languageCode)
            ?: nameLocalized,
        params.toMap(),
        passwordPolicyJson
    )

    companion object {
        const val TABLE_NAME = "CountryAndCityEntity"
    }
}
