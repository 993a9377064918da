package com.garratro.billet.clientv2.data.fares

class FareItem(dto: FareDto, languageCode: String) {
    /**
     * A missing fare id throws NullPointerException; a non-numeric one is rethrown as
     * IllegalArgumentException.
     */
    val id: Long = try {
        dto.fare.id!!.toLong()
    } catch (e: NumberFormatException) {
        throw IllegalArgumentException(e)
    }
    val name: String = dto.fare.localizedName(languageCode)
    val localName: String? = dto.fare.localName(languageCode)
    val localizations: Map<String, String>? = dto.fare.localizations
    /**
     * Absent tags yield an empty array, never null.
     */
    val ids: LongArray = dto.idTags?.map { it.id.toLong() }?.toLongArray() ?: LongArray(0)
    /**
     * No units rule, or a value that is not an integer, gives 0 units.
     */
    val units: Int = dto.fareRules.unitsRule()?.value1Alias?.toIntOrNull() ?: 0
    val fareType: String? = dto.fareRules.typeRule()?.ruleIdAlias
    val subtype: String? = dto.fareRules.typeRule()?.value1Alias
    // Only set when the ticket rule marks this fare as a ticket
    val ticketType: String? = if (dto.fareRules.ticketRule()?.value1Alias == "ticket") dto.fareRules.typeRule()?.value2Alias else null
    val category: String? = dto.fareRules.categoryRule()?.value2Alias
}
