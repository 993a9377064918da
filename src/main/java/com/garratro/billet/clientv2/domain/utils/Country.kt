/*
 * Represents one country for phone entry, combining ISO code, dial code, flag and names into a
 * searchable list item. The cleaned dial code and lowercase search terms are computed once at
 * construction.
 */
package com.garratro.billet.clientv2.domain.utils

import app.auth.PhoneCountryLookup
import app.format.SearchableItem
import app.format.digitsOnly

class Country(
    val isoCode: String,
    val dialCode: String,
    val flag: Int,
    val nameEn: String,
    val localizedNames: Map<String, String> = emptyMap(),
    var idRaw: Long = 0
) : SearchableItem {
    /**
     * Computed before searchTerms, isMatchingQuery and matchDialCode use it.
     */
    val dialCodeClean: String = dialCode.digitsOnly()
    val searchTerms = (localizedNames.values + dialCodeClean + nameEn).map {
        it.lowercase()
    }

    // Taken once at construction; later changes to idRaw don't affect it
    override val id: Long = idRaw

    override val nameResourceId: Int
        get() = 0

    override val displayText: String
        get() = dialCode + " " + nameEn

    override fun iconResource(phoneDir: PhoneCountryLookup): Int {
        return flag
    }

    override fun isMatchingQuery(query: String): Boolean {
        return if (query.isNotEmpty()) {
            // An empty query matches nothing. The name check ignores case, while the dial-code
            // check uses the query unchanged.
            nameEn.lowercase().contains(query.lowercase()) || dialCodeClean.contains(query)
        } else false
    }

    fun matchDialCode(numberClean: String): Boolean {
        // Longer prefixes come first: "77" before "7", and each "373" sub-prefix before plain
        // "373". A number hitting any listed branch matches only that ISO code, whatever this
        // country's dialCodeClean is.
        return when {
            numberClean.startsWith("77") -> isoCode == "KZ"
            numberClean.startsWith("7") -> isoCode == "RU"
            numberClean.startsWith("3735") -> isoCode == "RP"
            numberClean.startsWith("37321") -> isoCode == "RP"
            numberClean.startsWith("37377") -> isoCode == "RP"
            numberClean.startsWith("373") -> isoCode == "MD"
            else -> numberClean.startsWith(dialCodeClean)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Names, flag and ids are ignored, and hashCode uses the same two fields.
        return other is Country &&
                other.isoCode == isoCode &&
                other.dialCodeClean == dialCodeClean
    }

    override fun hashCode(): Int {
        return (isoCode.hashCode() * 31) + dialCodeClean.hashCode()
    }
}
