/*
 * Concrete fare with fixed values (id 12345, 1000 cents in USD); only the name comes from the
 * caller.
 */
package com.garratro.billet.clientv2.domain.fares

import com.garratro.billet.clientv2.domain.utils.CurrencyEx

class FareDisplay(
    name: String
) : FareBase(
    id = 12345L,
    tripsCount = 0,
    name = name,
    description = null,
    tagIds = longArrayOf(),
    prepaidExpiryRuleId = null,
    prepaidExpiryValue1 = null,
    prepaidExpiryValue2 = null,
    prepaidActivationValue2 = null,
    localizationMap = null,
) {

    /**
     * With no localization map and no period type, its terms are null and both date displays
     * return the "undefined for FareDisplay" marker.
     */
    override val priceCents: Long = 1000L
    override val currency: CurrencyEx = CurrencyEx.forCode("USD")
}
