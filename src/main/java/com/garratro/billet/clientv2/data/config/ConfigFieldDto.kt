package com.garratro.billet.clientv2.data.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.auth.ConfigField

data class ConfigFieldDto(
    @SerializedName("id")
    @Expose
    val id: Long,

    @SerializedName("name")
    @Expose
    val name: String?,

    @SerializedName("shortName")
    @Expose
    val shortName: String?,

    @SerializedName("key")
    @Expose
    val key: String?,

    @SerializedName("leaf")
    @Expose
    val leaf: Boolean,

    @SerializedName("params")
    @Expose
    val params: Map<String, String>?,

    @SerializedName("localizationMap")
    @Expose
    val localizationMap: Map<String, String>? = null,

    @SerializedName("entityObjectFields")
    @Expose
    val childFields: List<ConfigFieldDto>?,

    @SerializedName("textV")
    @Expose
    val textV: String?,
    @SerializedName("stringV")
    @Expose
    val stringV: String?
) {

    /** Рекурсивное преобразование в доменную модель; без key возвращает null */
    fun toDomain(): ConfigField? {
        // A node without a key yields null, and the parent's mapNotNull then drops it together
        // with its whole subtree.
        val uniqueKey = key ?: return null

        // childFieldIds is built from the raw children, so it can list keyless leaves that
        // childFields omits. For example, children leaf id 5 without a key and non-leaf id 6 with
        // key "a" give ids [5] and childFields [6].
        return ConfigField(
            name = name,
            shortName = shortName,
            id = id,
            key = uniqueKey,
            leaf = leaf,
            params = params ?: emptyMap(),
            localizationMap = localizationMap ?: emptyMap(),
            childFieldIds = childFields
                ?.filter { it.leaf }
                ?.map { it.id },
            childFields = childFields
                ?.mapNotNull { it.toDomain() }
                ?.takeIf { it.isNotEmpty() },
            textValue = textV
        )
    }

    /** Получить локализованный текст по языку */
    fun getLocalizedText(languageCode: String): String? {
        // Returns null when the map is null or has neither the requested code nor "en".
        return localizationMap?.get(languageCode)
            ?: localizationMap?.get("en") // fallback на английский
    }
}
