/*
 * Declares the data contract for tags (Card objects): suspending lookups, balance queries and
 * edits, most returning a nullable ApiResult or nullable list, plus a Flow of all tags. Three
 * default methods filter fetchAllTags in memory, so they return null whenever it does.
 */
package app.billet.model

import account.AccountRepository
import account.MoneyItem
import app.api.ApiResult
import app.billet.ticket.TicketRepository
import com.garratro.billet.clientv2.domain.fares.FareBase
import com.garratro.billet.clientv2.domain.helpers.PairNN
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import kotlinx.coroutines.flow.Flow

interface TagRepository {
    suspend fun getNfcTags(includeBlocked: Boolean): List<Card>?
    suspend fun fetchAllTags(): List<Card>?
    suspend fun getTagsById(tagId: Long?): List<Card>?
    suspend fun setTagBlocked(tag: Card, stateBlock: Boolean, comment: String?): ApiResult<Card>?
    suspend fun getTagsWithAccounts(): ApiResult<List<Card>>?
    suspend fun isBalanceInsufficient(
        tag: Card,
        repoAccounts: AccountRepository,
        repoSubscriptions: TicketRepository
    ): ApiResult<Boolean>?
    suspend fun getAllTagsSnapshot(): List<Card>?
    suspend fun getQrTags(includeBlocked: Boolean): List<Card>?
    suspend fun refreshTagBalance(tag: Card): ApiResult<Card>?
    suspend fun activateExternalCard(id: Long): ApiResult<Card>?
    suspend fun getTagBalance(tag: Card): ApiResult<PairNN<Long, CurrencyEx>>?
    suspend fun editTag(tag: Card): ApiResult<Card>?
    suspend fun getTagBalanceByAlias(alias: String): ApiResult<PairNN<Long, CurrencyEx>>?
    suspend fun updateTag(tag: Card): ApiResult<Card>?
    suspend fun payTagDebt(tag: Card): ApiResult<Card>?
    suspend fun createTag(
        name: String,
        fare: FareBase,
        linkAccount: MoneyItem,
        paymentAccount: MoneyItem
    ): ApiResult<Card>?
    suspend fun getStoredTagById(tagId: Long): Card?

    fun observeAllTags(): Flow<List<Card>>

    suspend fun getTagsForAccount(accountId: Long): List<Card>?
    suspend fun deleteTag(tag: Card): ApiResult<Card>?
    suspend fun addPaymentCard(number: String, name: String): ApiResult<Card>?

    @Deprecated("Use getStoredTagById")
    suspend fun getTagById(tagId: Long?): Card?

    fun hasLoadedTags(): Boolean

    /**
     * Keeps only cards whose isBankCard is true. An empty fetch gives an empty list, and a null
     * fetch gives null.
     */
    suspend fun filterBankTags(): List<Card>? =
        fetchAllTags()?.filter { tag -> tag.isBankCard }

    /**
     * Membership is checked with List.contains for each card, so cost grows with tags times ids.
     * Duplicate ids in tagIds change nothing, and an empty tagIds gives an empty list.
     */
    suspend fun filterTagsByIds(tagIds: List<Long>): List<Card>? =
        fetchAllTags()?.filter { it.cardId in tagIds }

    /**
     * Same in-memory filter as filterBankTags, keyed on isVirtualCard. Each call runs a new
     * fetchAllTags.
     */
    suspend fun filterVirtualTags(): List<Card>? =
        fetchAllTags()?.filter { tag -> tag.isVirtualCard }
}
