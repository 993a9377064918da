/*
 * Flattens a FareDto into values for one language: identifier, names, localizations, tag ids and
 * prepaid units.
 */
package com.garratro.billet.clientv2.data.fares

class FareItem(dto: FareDto, languageCode: String) {
    /**
     * A non-numeric identifier throws IllegalArgumentException; a null one fails at !!.
     */
    val id: Long = try {
        dto.fare.getIdentifier()!!.toLong()
    } catch (e: NumberFormatException) {
        throw IllegalArgumentException(e)
    }
    val name: String = dto.fare.getLocalizedName(languageCode)
    val localName: String? = dto.fare.getLocalizations()?.get(languageCode)
    val localizations: Map<String, String>? = dto.fare.getLocalizations()
    val ids: LongArray = dto.idTags?.map { it.tagId.toLong() }?.toLongArray() ?: LongArray(0)
    /**
     * Missing or non-numeric prepaid units give 0.
     */
    val units: Int = dto.fareRules.prepaidUnits?.value1?.toIntOrNull() ?: 0
}
