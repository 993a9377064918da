/*
 * Describes a country or a city that can appear in searchable lists and be read as typed
 * preferences. Every typed getter parses the same string params map and returns null, an empty
 * string or a fallback on missing or unparsable text instead of throwing. The list icon is a fixed
 * city drawable for cities. For countries it is a flag found by ISO code.
 */
package app.auth

import android.text.TextUtils
import app.format.Preferences
import app.format.SearchableItem
import com.saptco.android.afc.R

typealias Location = CountryAndCity

data class CountryAndCity(
    override val id: Long,
    val nameDefault: String,
    val isoCountryCode: String,
    val isCity: Boolean,
    val nameLocalized: String,
    val params: Map<String, String>,
    val passwordPolicyJson: String?,
)  : SearchableItem, Preferences {
    val paramMap: Map<String, String>
        get() = params

    override val displayText: String
        get() = nameLocalized

    val templateUrl: String?
        get() {
            var s = params["url"]
            if (s == null || s.length < 5)
                return null
            if (s.endsWith("/"))
                s = s.substring(0, s.length - 1)
            if (!s.startsWith("https://") && !s.startsWith("http://"))
                s = "https://$s"
            return s
        }

    /**
     * This catches any exception, so an empty or non-numeric value yields null, the same as a
     * missing key.
     */
    fun getIntParam(name: String): Int? =
        params[name]?.let { try { it.toInt() } catch (_: Exception) { null } }

    fun getStringParam(name: String): String? = params[name]

    /**
     * Unlike the Boolean-typed getter in ConfigField, a missing key gives null here rather than
     * false.
     */
    fun getBooleanParam(name: String): Boolean? =
        params[name]?.let { it.equals("true", ignoreCase = true) || it == "1" }

    override fun getDouble(param: String): Double? {
        val s = params[param]
        if (s.isNullOrEmpty()) return null
        return try { s.toDouble() } catch (e: NumberFormatException) { null }
    }

    override fun getString(param: String): String {
        val s = params[param]
        return s ?: ""
    }
    override fun getStringOrNull(param: String): String? {
        val s = params[param]
        // TextUtils.isEmpty treats null and "" alike, so a stored empty string returns null.
        // getString returns that same empty string as "".
        return if (TextUtils.isEmpty(s)) return null else s
    }

    override fun getInt(param: String): Int? {
        val s = params[param]
        if (s.isNullOrEmpty()) return null
        return try { s.toInt() } catch (e: Exception) { null }
    }

    override fun getBoolean(param: String): Boolean? {
        return params[param]?.let { it.toBoolean() || "1" == it }
    }

    override fun getOptionalString(param: String) = params[param]

    override fun getLong(param: String): Long? {
        val s = params[param]
        if (s.isNullOrEmpty()) return null
        return try { s.toLong() } catch (e: NumberFormatException) { null }
    }

    override val nameResourceId: Int
        get() = 0

    override fun iconResource(phoneDir: PhoneCountryLookup): Int {
        if (isCity) {
            return R.drawable.city_icon
        }
        // A country code with no match in phoneDir gives 0 instead of a flag.
        return phoneDir.findCountryByIso(isoCountryCode)?.flag ?: 0
    }

    // Runs the default check and reports its result
    override fun isMatchingQuery(query: String): Boolean {
        return super.isMatchingQuery(query)
    }
}
