package app.format

import app.auth.PhoneCountryLookup

/**
 * An entry of a searchable pick list: shown by [displayText], or by [nameResourceId] when that is
 * not 0.
 */
interface SearchableItem {
    val id: Long

    val displayText: String

    val nameResourceId: Int get() = 0

    /**
     * 0 means no icon.
     */
    fun iconResource(phoneDir: PhoneCountryLookup): Int = 0

    /**
     * Case-insensitive substring match on the shown text.
     */
    fun isMatchingQuery(query: String): Boolean = displayText.contains(query, ignoreCase = true)
}
