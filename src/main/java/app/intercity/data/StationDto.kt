package app.intercity.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StationDto(

    @SerializedName("localizationMap")
    @Expose
    var localizationMap: Map<String, String>?,

    @SerializedName("name")
    @Expose
    var name: String,

    @SerializedName("id")
    @Expose
    val id: Long,

    @SerializedName("params")
    @Expose
    var params: Map<String, String>?,

) {

    val timezone: String? get() = params?.get("timezone")

    /**
     * Usable needs a "timezone" entry in params and a non-blank name.
     */
    val isUsable: Boolean get() = timezone != null && name.isNotBlank()

    val isUsedInObs: Boolean
        get() {
            val useInObs = params?.get("used_in_obs")
            // Accepts "true" in any letter case or "1"; null or any other value gives false.
            return useInObs.toBoolean() || "1" == useInObs
        }

    /**
     * Преобразует станцию в модель StationRoom с локальным именем станции,
     * используя указанный язык.
     *
     * @param languageCode язык, на котором будет отображаться имя станции
     * @return модель StationRoom или null, если у станции не указан часовой пояс
     */
    fun toModel(languageCode: String): StationRoom? {
        return StationRoom(
            id = id,
            name = getLocalizedName(languageCode),
            timeZone = timezone ?: return null,
            usedInObs = isUsedInObs,
            namesLocalized = localizationMap?.values?.toList()
        )
    }

    /**
     * Возвращает локальное имя станции для указанного языка.
     * Если локализованное имя для указанного языка пустое, используется имя на английском языке.
     * Если имя на английском языке тоже пустое, используется имя станции.
     * Если и имя станции пустое, используется строка "<no station name>".
     *
     * @param languageCode язык, на котором нужно получить локальное имя станции
     * @return локальное имя станции
     */
    fun getLocalizedName(languageCode: String): String {
        // A missing map, a missing key and a blank value all fall through alike. For example,
        // {"de": " ", "en": "Berlin"} with "de" gives "Berlin".
        val localized = localizationMap?.get(languageCode).orEmpty()
        val en = localizationMap?.get("en").orEmpty()
        return localized.ifBlank {
            en.ifBlank {
                name.ifBlank {
                    "<no station name>"
                }
            }
        }
    }
}
