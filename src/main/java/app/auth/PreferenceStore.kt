package app.auth

import app.format.Triplet

/**
 * These accessors do not suspend. isEnabled and isDarkMode have no setters here.
 */
interface PreferenceStore {
    fun setSupportedItems(items: List<Triplet>)
    fun getLanguage(): String
    fun isEnabled(): Boolean
    fun setLanguage(value: String)
    fun getRegion(): String
    fun getTheme(): String
    fun getSupportedItems(): List<Triplet>
    fun setTheme(value: String)
    fun isDarkMode(): Boolean
    fun setRegion(value: String)
}
