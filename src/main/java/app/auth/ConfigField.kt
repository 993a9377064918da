/*
 * Holds one configuration field with two string maps: raw params and localized texts. Most
 * properties and short getters are aliases that read the same underlying values. Language-aware
 * lookups on either map go through resolveLocalized. That function falls back from a
 * language-specific key to the English key and then to the plain key.
 */
package app.auth

data class ConfigField(
    val name: String?,
    val shortName: String?,
    val id: Long,
    val key: String,
    val leaf: Boolean,
    val params: Map<String, String>,
    val localizationMap: Map<String, String>,
    val childFieldIds: List<Long>?,
    val childFields: List<ConfigField>?,
    val textValue: String?,
){
    // the field's code, e.g. "MOBILE" for a sales channel
    val value: String?
        get() = shortName

    val code: String?
        get() = shortName

    val extendedDataMap: Map<String, String>
        get() = params

    // a field is in use unless its params switch it off
    val enabled: Boolean
        get() = !"false".equals(params["enabled"], ignoreCase = true)

    val linkedIds: List<Long>?
        get() = childFieldIds

    val json: String?
        get() = textValue

    fun getBoolean(param: String): Boolean = getBooleanParam(param)

    fun getLocalized(param: String, languageCode: String?): String? = getParam(param, languageCode)

    fun getTitle(languageCode: String): String = getDisplayName(languageCode)

    fun getParam(param: String, languageCode: String? = null): String? =
        resolveLocalized(params, param, languageCode)

    fun getBooleanParam(param: String): Boolean {
        // String.toBoolean ignores case, so "TRUE" counts, as does "1". A missing key or any other
        // text gives false.
        return params[param]?.toBoolean() == true || ("1" == params[param])
    }

    fun getDisplayName(languageCode: String): String {
        val localized = localizationMap[languageCode]
        // A blank translation is skipped, so the fallback goes to name, then shortName, then an
        // empty string.
        if (!localized.isNullOrBlank()) return localized

        return name ?: shortName ?: ""
    }

    fun getLocalizedValue(param: String, languageCode: String? = null): String? =
        resolveLocalized(localizationMap, param, languageCode)

    fun resolveLocalized(map: Map<String, String>?, param: String, languageCode: String?): String? {
        if (map == null) return null
        return if (languageCode.isNullOrBlank())
            map[param]
        else
            map["${param}_$languageCode"] ?: map["${param}_en"] ?: map[param]
    }
}
