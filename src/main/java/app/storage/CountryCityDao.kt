/*
 * Room data-access interface for one table that holds both countries and cities, told apart by the
 * isCity flag. Country rows are looked up and deleted by ISO code, city rows by name.
 */
package app.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.CountryAndCityEntity

@Dao
interface CountryCityDao {
    /**
     * Returns every row, countries and cities alike, as an array rather than a list.
     */
    @Query("SELECT * FROM CountryAndCityEntity")
    fun getAll(): Array<CountryAndCityEntity>

    @Query("DELETE FROM CountryAndCityEntity")
    fun clear()

    @Insert(entity = CountryAndCityEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<CountryAndCityEntity>)

    /**
     * Only city rows whose isoCountryCode matches are returned, so this lists the cities of one
     * country.
     */
    @Query("SELECT * FROM CountryAndCityEntity WHERE isCity = 1 AND isoCountryCode = :isoCode")
    fun getCitiesByIsoCode(isoCode: String): List<CountryAndCityEntity>

    @Query("SELECT * FROM CountryAndCityEntity WHERE isCity = 0")
    fun getAllNonCities(): List<CountryAndCityEntity>

    /**
     * Room binds the Boolean parameter as 1 or 0, so passing false matches country rows and true
     * matches city rows.
     */
    @Query("SELECT * FROM CountryAndCityEntity WHERE isCity = :isCity AND nameDefault = :name")
    fun getByNameAndType(name: String, isCity: Boolean): List<CountryAndCityEntity>

    @Query("SELECT * FROM CountryAndCityEntity WHERE isCity = :isCity AND isoCountryCode = :isoCode")
    fun getByIsoCodeAndType(isoCode: String, isCity: Boolean): List<CountryAndCityEntity>

    /**
     * Only city rows are removed; a country row with the same nameDefault is left in place.
     */
    @Query("DELETE FROM CountryAndCityEntity WHERE isCity = 1 AND nameDefault = :nameDefault")
    fun deleteCitiesByName(nameDefault: String)

    @Query("DELETE FROM CountryAndCityEntity WHERE isCity = 0 AND isoCountryCode = :isoCode")
    fun deleteCountriesByIsoCode(isoCode: String)
}
