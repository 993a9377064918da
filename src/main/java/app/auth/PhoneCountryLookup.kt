/*
 * Normalises, formats and validates phone numbers, and looks up countries by ISO code, by dial
 * code or by a search query.
 */
package app.auth

import androidx.core.util.Pair
import com.garratro.billet.clientv2.domain.utils.Country

interface PhoneCountryLookup {
    fun normalizeNumber(number: kotlin.String?): String
    fun formatNumber(number: kotlin.String?): kotlin.String?

    fun findCountryByIso(isoCode: kotlin.String?): Country?
    fun maskNumberOrEmail(numberOrEmail: String): kotlin.String
    /**
     * Returns a nullable androidx Pair of a Country and a String.
     */
    fun getCountryWithNumber(number: kotlin.String?): Pair<Country, String>?
    fun isValidNumber(number: kotlin.String?): Boolean
    fun getAll(): kotlin.collections.List<Country>
    fun findCountryByDialCode(dialCode: kotlin.String): Country?
    fun searchCountries(query: kotlin.String?, trueIfEmpty: Boolean = true): List<Country>
}
