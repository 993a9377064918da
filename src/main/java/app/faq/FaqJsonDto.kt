/*
 * Maps one raw FAQ JSON record into a display item in the requested language. Localized texts sit
 * in a single map under keys formed as "q_" or "a_" plus the language code. Both lookups must
 * resolve, and the id must parse as a number, or the record is rejected.
 */
package app.faq

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FaqJsonDto(
    @SerializedName("id") @Expose val id: String?,
    @SerializedName("localizationMap") @Expose val localizationMap: Map<String, String>?,
) {
    // The English entry is used only when the localized entry exists but is blank.
    fun localizedQuestion(lang: String): String? {
        val m = localizationMap ?: return null
        // A missing "q_$lang" key gives null at once. For lang "fr" with q_fr "" and q_en "How?",
        // the result is "How?". If q_en is also blank, takeIf turns it into null.
        return m["q_$lang"]?.ifBlank { m["q_en"] }?.takeIf { it.isNotBlank() }
    }

    fun localizedAnswer(lang: String): String? {
        val m = localizationMap ?: return null
        return m["a_$lang"]?.ifBlank { m["a_en"] }?.takeIf { it.isNotBlank() }
    }

    /**
     * Returns null when the id is absent or non-numeric (for example "abc"), or when either text
     * cannot be resolved, so callers can drop the record with mapNotNull.
     */
    fun toFaqItemUi(lang: String): FaqItemUi? {
        val idStr = id ?: return null
        val idLong = idStr.toLongOrNull() ?: return null
        val q = localizedQuestion(lang) ?: return null
        val a = localizedAnswer(lang) ?: return null
        return FaqItemUi(idLong, q, a)
    }
}
