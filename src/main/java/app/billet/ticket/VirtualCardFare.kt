/*
 * Fare for a virtual card: it passes the ten shared constructor values unchanged to FareBase and
 * keeps its own price in cents and currency as overriding properties.
 */
package app.billet.ticket

import com.garratro.billet.clientv2.domain.fares.FareBase
import com.garratro.billet.clientv2.domain.utils.CurrencyEx

/**
 * Тариф виртуальной карты.
 */
class VirtualCardFare(
        id: Long,
        tripsCount: Int,
        name: String,
        description: String?,
        tagIds: LongArray,
        prepaidExpiryRuleId: String?,
        prepaidExpiryValue1: String?,
        prepaidExpiryValue2: String?,
        prepaidActivationValue2: String?,
        localizationMap: Map<String, String>?,
        override val priceCents: Long,
        override val currency: CurrencyEx
) : FareBase(
        id,
        tripsCount,
        name,
        description,
        tagIds,
        prepaidExpiryRuleId,
        prepaidExpiryValue1,
        prepaidExpiryValue2,
        prepaidActivationValue2,
        localizationMap
) {

    /**
     * True for every instance; the constructor cannot change it.
     */
    override val isVirtualCard: Boolean = true
}
