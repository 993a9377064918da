/*
 * Holds one field record read from or written to JSON by Gson, with each property tied to a fixed
 * JSON key through the companion constants. Records can nest through the two FieldDto lists, and
 * getLocalizedName picks a display label from the record's own data.
 */
package app.bitmap

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so any key may be absent from the JSON.
 */
data class FieldDto(
    @Expose
    @SerializedName(NAME_ID)
    var id: String?,
    @Expose
    @SerializedName(NAME_SHORT_NAME)
    var shortName: String?,
    @Expose
    @SerializedName(NAME_NAME)
    var name: String?,
    @Expose
    @SerializedName(NAME_STRING_V)
    var stringV: String?,
    @Expose
    @SerializedName(NAME_KEY)
    var key: String?,
    @Expose
    @SerializedName(NAME_PARAMS)
    var params: Map<String, String>?,
    @Expose
    @SerializedName(NAME_LOCALIZATION_MAP)
    var localizationMap: Map<String, String>?,
    @Expose
    @SerializedName(NAME_ENTITY_OBJECT_FIELDS)
    var entityObjectFields: List<FieldDto>?,
    @Expose
    @SerializedName(NAME_FIELDS_FOR_TEMPLATE)
    var fieldsForTemplateId: List<FieldDto>?,
    @Expose
    @SerializedName(NAME_LEAF)
    var leaf: Boolean?
) {
    fun getLocalizedName(languageCode: String): String? {
        // With map {en=Road} and code "de" this returns "Road"; with no map it falls to name, then
        // shortName, else null.
        return localizationMap?.get(languageCode)
            ?: localizationMap?.get("en")
            ?: name ?: shortName
    }

    companion object {
        /**
         * Changing a value here changes the JSON key for both reading and writing.
         */
        private const val NAME_ID: String = "id"
        private const val NAME_SHORT_NAME: String = "shortName"
        private const val NAME_NAME: String = "name"
        private const val NAME_STRING_V: String = "stringV"
        private const val NAME_KEY: String = "key"
        private const val NAME_PARAMS: String = "params"
        private const val NAME_LOCALIZATION_MAP: String = "localizationMap"
        private const val NAME_ENTITY_OBJECT_FIELDS: String = "entityObjectFields"
        private const val NAME_FIELDS_FOR_TEMPLATE: String = "fieldsForTemplateId"
        private const val NAME_LEAF: String = "leaf"
    }
}
