/*
 * Holds one form field read from JSON by Gson, with nested child field lists, a string value,
 * parameters and a language-keyed name map, and resolves a display name for a language code.
 * getLocalizedValue falls back to getDefaultName, which in turn falls back to name.
 */
package app.formfield

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FormField {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("shortName")
    @Expose
    var shortName: String? = null

    @SerializedName("key")
    @Expose
    var key: String? = null

    @SerializedName("localizationMap")
    @Expose
    var localizationMap: Map<String, String?>? = null

    @SerializedName("leaf")
    @Expose
    var leaf = false

    /**
     * Read from the JSON key "entityObjectFields", so the Kotlin name differs from the wire name;
     * list elements may be null.
     */
    @SerializedName("entityObjectFields")
    @Expose
    var entityFields: List<FormField?>? = null

    @SerializedName("stringV")
    @Expose
    var stringValue: String? = null

    @SerializedName("params")
    @Expose
    var params: Map<String, String?>? = null

    @SerializedName("fieldsForTemplateId")
    @Expose
    var templateFields: List<FormField?>? = null

    /**
     * Builds a field without JSON: the numeric id is kept as its decimal string, startTime is
     * stored in params under "from", nameEn becomes both name and shortName, and key is fixed to
     * "day_period".
     */
    constructor(
        id: Long,
        startTime: String,
        endTime: String,
        nameEn: String,
        nameAr: String
    ) {
        this.id = id.toString()

        // Initialize params
        this.params = HashMap<String, String?>().apply {
            put("from", startTime)
            put("", endTime)
        }

        // Initialize localizationMap
        this.localizationMap = HashMap<String, String?>().apply {
            put("", nameEn)
            put("", nameAr)
        }

        this.shortName = nameEn
        this.name = nameEn
        this.key = "day_period"
    }

    fun getLocalizedValue(languageCode: String): String? {
        val value = localizationMap?.get(languageCode)
        // TextUtils.isEmpty treats only null and a zero-length string as missing, so a
        // whitespace-only translation such as " " is returned as is, unlike in getDefaultName.
        return if (TextUtils.isEmpty(value)) {
            getDefaultName()
        } else {
            value
        }
    }

    fun getDefaultName(): String? {
        val value = localizationMap?.get("")
        // isNullOrBlank also rejects whitespace-only values, so those fall back to name, which may
        // itself be null.
        return if (value.isNullOrBlank()) {
            name
        } else {
            value
        }
    }
}
