/*
 * Declares typed reads of stored values by string key; every getter except getString returns a
 * nullable result.
 */
package app.format

interface Preferences {

    fun getDouble(key: String): Double?

    fun getString(key: String): String

    fun getStringOrNull(key: String): String?

    fun getInt(key: String): Int?

    fun getBoolean(key: String): Boolean?

    fun getOptionalString(key: String): String?

    fun getLong(key: String): Long?

}
