/*
 * Declares suspending calls that list fares for a terminal and buy a fare against an account tag;
 * either result may be null.
 */
package app.billet.ticket

import app.api.ApiResult
import com.garratro.billet.clientv2.domain.fares.FareBase

interface FareApi {

    suspend fun getFaresForTerminal(terminalId: String?, transportCode: String?): ApiResult<List<FareBase>>?

    suspend fun purchaseFareFromAccount(
        accountId: Long,
        tagId: Long,
        fare: FareBase,
        cityIds: List<Long>? = null
    ): ApiResult<Ticket>?
}
