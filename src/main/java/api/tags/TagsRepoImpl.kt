/*
 * Implements the tag repository by pairing server calls on the idtags, acl and balance endpoints
 * with a local tag store. Each network method checks connectivity, builds its URL from
 * config.baseUrl, sends credsRepo.region as the bearer value, and maps the outcome to an
 * ApiResult: success, fromResponse for an unsuccessful HTTP response, unexpected for a missing or
 * unconvertible body, fromException for a thrown error, or null when a CancellationException is
 * caught. Writes go through daoNfcTag after the server confirms, while the read methods query
 * repoLocal and observeAllTags follows daoNfcTag. The tagsLoaded flag is shared state:
 * getTagsWithAccounts sets it after replacing the local store, and hasLoadedTags and
 * isBalanceInsufficient read it.
 */
package api.tags

import account.AccountRepository
import account.MoneyItem
import app.api.ApiResult
import app.api.ApiResult.Companion.fromException
import app.api.ApiResult.Companion.fromResponse
import app.api.ApiResult.Companion.noConnection
import app.api.ApiResult.Companion.unexpected
import app.api.ApiResult.Error
import app.api.ApiResult.Success
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.billet.model.Card
import app.billet.model.TagQueries
import app.billet.model.TagRepository
import app.billet.ticket.TicketRepository
import api.tags.NetworkModule.RequestBalanceByHash
import api.tags.NetworkModule.RequestCreateVirtualCardDto
import api.tags.NetworkModule.RequestPayDebtDto
import api.tags.NetworkModule.RequestTagBlockDto
import api.tags.NetworkModule.TagsApiService
import com.garratro.billet.clientv2.domain.fares.FareBase
import com.garratro.billet.clientv2.domain.helpers.PairNN
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.math.roundToLong

/**
 * Repository responsible for working with transport/ virtual tags.
 */
class TagsRepoImpl(
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val apiService: TagsApiService,
    private val credsRepo: PreferenceStore,
    private val repoLocal: TagQueries,
    private val daoNfcTag: NfcTagDao,
    private val dispatchers: CoroutineDispatchers,
    private val logger: FileCache,
) : TagRepository {

    /**
     * Becomes true only after getTagsWithAccounts has downloaded and stored the full list; nothing
     * in this class sets it back to false, so later isBalanceInsufficient calls skip that download
     * for the life of the instance.
     */
    private var tagsLoaded = false

    /**
     * Delete a tag.
     *
     * @param tag       Tag to delete
     * @return [ApiResult] with the deleted tag
     */
    override suspend fun deleteTag(tag: Card): ApiResult<Card>? {
        // Each method here that calls apiService directly starts with this guard: offline, it
        // returns noConnection() and touches neither the server nor the local store.
        if (!connectivity.isConnected()) return noConnection()
        return try {
            // The tag id goes into the URL path, so a null cardId is sent as the text of the null
            // value.
            val response = apiService.deleteTag(
                "${config.baseUrl}/api/v2/idtags/delete/${tag.cardId}",
                "Bearer ${credsRepo.region}"
            )
            if (!response.isSuccessful) {
                fromResponse(response)
            } else {
                // The local copy is removed only after the server confirms; a non-cancellation
                // exception from the DAO reaches the catch below and yields fromException even
                // though the server delete succeeded.
                removeTagLocal(tag.cardId)
                Success(tag)
            }
        } catch (e: CancellationException) {
            // Cancellation is reported as null rather than an ApiResult, so callers must treat
            // null as no result; each network method in this class follows the same pattern.
            null
        } catch (e: Exception) {
            logger.logError(e)
            fromException(e)
        }
    }

    /**
     * Pay the debt of a tag by its key hash.
     *
     * @param tag Tag
     * @return [ApiResult] with the tag
     */
    override suspend fun payTagDebt(tag: Card): ApiResult<Card>? {
        if (!connectivity.isConnected()) return noConnection()
        return try {
            // The request body carries only tag.note; nothing is stored locally, so success leaves
            // both the tag object and the local store unchanged.
            val response = apiService.payDebt(
                url = "${config.baseUrl}/api/v2/acl/reauth",
                authorization = "Bearer ${credsRepo.region}",
                request = RequestPayDebtDto(tag.note)
            )
            if (response.isSuccessful) Success(tag) else fromResponse(response)
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            fromException(e)
        }
    }

    /**
     * Retrieves all stored tags.
     */
    override suspend fun fetchAllTags(): List<Card>? {
        // Reads the local store only, with no network call and no check of tagsLoaded, so it
        // returns whatever repoLocal holds at the moment.
        return repoLocal.fetchAllTags()
    }

    /**
     * Retrieve a tag specified by id.
     *
     * @param tagId Tag id
     * @return Tag or `null`
     */
    @Deprecated("Use getStoredTagById")
    override suspend fun getTagById(tagId: Long?): Card? {
        // Returns the first match, or null when the query gives null or an empty list.
        return repoLocal.getTagsById(tagId)?.firstOrNull()
    }

    /**
     * Block or unblock a tag.
     *
     * @param tag         Tag
     * @param stateBlock  `true` = block,
     *                    `false` = unblock
     * @param comment Comment
     * @return [ApiResult] or `null`
     */
    override suspend fun setTagBlocked(tag: Card, stateBlock: Boolean, comment: String?): ApiResult<Card>? {
        if (!connectivity.isConnected()) return noConnection()
        return try {
            // Blocking posts to /acl and unblocking to /acl/delete; both send the same body built
            // from tag.note and the comment.
            val url = if (stateBlock)
                "${config.baseUrl}/api/v2/acl"
            else
                "${config.baseUrl}/api/v2/acl/delete"
            val response = apiService.blockTag(
                url = url,
                authorization = "Bearer ${credsRepo.region}",
                request = RequestTagBlockDto(tag.note, comment)
            )
            if (!response.isSuccessful) {
                fromResponse(response)
            } else {
                // The caller's Card is mutated in place before being converted and saved, so the
                // returned Success holds that same object with locked updated.
                tag.locked = stateBlock
                val tagEntity = NfcTag.fromModel(tag)
                addOrUpdateTagLocal(tagEntity)
                Success(tag)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            fromException(e)
        }
    }

    /**
     * Saves through insertAll with a one-element list; a null entity, such as a record toRecord
     * could not convert, is skipped without error. Exceptions other than cancellation are not
     * handled here and reach the calling method's catch.
     */
    private suspend fun addOrUpdateTagLocal(tagEntity: NfcTag?) {
        if (tagEntity == null) return
        try {
            withContext(dispatchers.unconfined) {
                daoNfcTag.insertAll(listOf(tagEntity))
            }
        } catch (e: CancellationException) {
            throw e
        }
    }

    private suspend fun removeTagLocal(tagId: Long?) {
        // Ids that are null or below 1 are skipped, e.g. a tag with cardId 0 is never deleted from
        // the local store.
        if (tagId == null || tagId < 1L) return
        try {
            withContext(dispatchers.unconfined) {
                daoNfcTag.deleteById(tagId)
            }
        } catch (e: CancellationException) {
            throw e
        }
    }

    private suspend fun replaceTagsLocal(tags: List<NfcTag>) {
        try {
            withContext(dispatchers.unconfined) {
                // Deleting first means tags missing from the server list vanish locally, and the
                // insert then writes exactly the converted records; an empty list leaves the store
                // empty.
                daoNfcTag.deleteAll()
                daoNfcTag.insertAll(tags)
            }
        } catch (e: CancellationException) {
            throw e
        }
    }

    /**
     * Create virtual card.
     *
     * @param name           Card name
     * @param fare           Virtual card tariff plan
     * @param linkAccount    Account the card is linked to
     * @param paymentAccount Account used for payment
     * @return [ApiResult] or `null`
     */
    override suspend fun createTag(
        name: String,
        fare: FareBase,
        linkAccount: MoneyItem,
        paymentAccount: MoneyItem,
    ): ApiResult<Card>? {
        if (!connectivity.isConnected()) return noConnection()
        return try {
            // The account ids come from linkAccount and paymentAccount, while the currency code is
            // taken from paymentAccount only.
            val body = RequestCreateVirtualCardDto.createVirtualCard(
                name,
                linkAccount.id,
                fare.id,
                paymentAccount.id,
                paymentAccount.currencyCode
            )
            val response = apiService.createVirtualCard(
                "${config.baseUrl}/api/v2/idtags",
                "Bearer ${credsRepo.region}",
                body
            )
            if (!response.isSuccessful) {
                fromResponse(response)
            } else {
                // The response body is converted with toRecord, saved, then converted back to a
                // Card so the returned model matches what was stored; a null body or a record
                // toRecord rejects yields unexpected(), and in the latter case nothing is saved.
                response.body()?.let { tag ->
                    val tagEntity = tag.toRecord(logger)
                    addOrUpdateTagLocal(tagEntity)
                    tagEntity?.toModel()?.let { Success(it) } ?: unexpected()
                } ?: unexpected()
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            fromException(e)
        }
    }

    /**
     * Obtain tag external balance.
     *
     * @param tag Tag
     * @return [ApiResult] with balance and currency or `null`
     */
    override suspend fun getTagBalance(tag: Card): ApiResult<PairNN<Long, CurrencyEx>>? {
        if (!connectivity.isConnected()) return noConnection()
        return try {
            val response = apiService.requestBalanceByHash(
                "${config.baseUrl}/api/v2/accounts/ext/balance",
                authorization = "Bearer ${credsRepo.region}",
                request = RequestBalanceByHash(tag.note)
            )
            // The balance pair comes from getBalanceAndCurrency on the body; a null body or pair
            // gives unexpected(). Unlike refreshTagBalance, nothing is written to the tag or the
            // store.
            if (response.isSuccessful) {
                response.body()?.getBalanceAndCurrency()?.let {
                    Success(it)
                } ?: unexpected()
            } else {
                fromResponse(response)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            fromException(e)
        }
    }

    /**
     * Add external transport card.
     *
     * @param number External tag number
     * @param name   Card name
     * @return [ApiResult] or `null`
     */
    override suspend fun addPaymentCard(number: String, name: String): ApiResult<Card>? {
        if (!connectivity.isConnected()) return noConnection()
        return try {
            // The new card is sent with a null tagId, the entered number as alias, a fixed type
            // string, status 1 and config.clientCode, through the same endpoint and
            // apiService.updateTag call that updateTag uses.
            val body = TagRecord().apply {
                tagId = null
                alias = number
                type = "external_transport_card"
                this.name = name
                status = 1
                code = config.clientCode
            }
            val response = apiService.updateTag(
                "${config.baseUrl}/api/v2/idtags",
                "Bearer ${credsRepo.region}",
                body
            )
            if (!response.isSuccessful) {
                fromResponse(response)
            } else {
                response.body()?.let { tag ->
                    val tagEntity = tag.toRecord(logger)
                    addOrUpdateTagLocal(tagEntity)
                    tagEntity?.toModel()?.let { Success(it) } ?: unexpected()
                } ?: unexpected()
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            fromException(e)
        }
    }

    /**
     * Sends the Card converted by TagRecord.fromTag to the edit endpoint keyed by cardId, then
     * stores and returns the server's version of the tag rather than the one passed in.
     */
    override suspend fun editTag(tag: Card): ApiResult<Card>? {
        if (!connectivity.isConnected()) return noConnection()
        return try {
            val response = apiService.editTag(
                "${config.baseUrl}/api/v2/idtags/edit/${tag.cardId}",
                "Bearer ${credsRepo.region}",
                TagRecord.fromTag(tag)
            )
            if (!response.isSuccessful) {
                fromResponse(response)
            } else {
                // Inside this lambda, tag names the server response record and shadows the
                // parameter.
                response.body()?.let { tag ->
                    val tagEntity  = tag.toRecord(logger)
                    addOrUpdateTagLocal(tagEntity)
                    tagEntity?.toModel()?.let { Success(it) } ?: unexpected()
                } ?: unexpected()
            }
        } catch (cause: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            fromException(e)
        }
    }
    /**
     * Activate an external card.
     *
     * @param id
     * @return [ApiResult] or `null`
     */
    override suspend fun activateExternalCard(id: Long): ApiResult<Card>? {
        if (!connectivity.isConnected()) return noConnection()
        return try {
            // The id is passed as the request argument; the response is handled the same way as in
            // createTag.
            val response = apiService.activateExternalCard(
                "${config.baseUrl}/api/v2/idtags/activateExternalCard",
                "Bearer ${credsRepo.region}",
                id
            )
            if (!response.isSuccessful) {
                fromResponse(response)
            } else {
                response.body()?.let { tag ->
                    val tagEntity = tag.toRecord(logger)
                    addOrUpdateTagLocal(tagEntity)
                    tagEntity?.toModel()?.let { Success(it) } ?: unexpected()
                } ?: unexpected()
            }
        } catch (cause: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            fromException(e)
        }
    }
    /**
     * Create a tag on the server.
     *
     * @param tag Tag
     * @return [ApiResult] or `null`
     */
    override suspend fun updateTag(tag: Card): ApiResult<Card>? {
        if (!connectivity.isConnected()) return noConnection()
        return try {
            // Posts to the same /api/v2/idtags endpoint as addPaymentCard; the stored and returned
            // tag both come from the response body.
            val response = apiService.updateTag(
                "${config.baseUrl}/api/v2/idtags",
                "Bearer ${credsRepo.region}",
                TagRecord.fromTag(tag)
            )
            if (!response.isSuccessful) {
                fromResponse(response)
            } else {
                response.body()?.let { tag ->
                    val tagEntity  = tag.toRecord(logger)
                    addOrUpdateTagLocal(tagEntity)
                    tagEntity?.toModel()?.let { Success(it) } ?: unexpected()
                } ?: unexpected()
            }
        } catch (cause: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            fromException(e)
        }
    }

    /**
     * Local query only; a null tagId is passed through to repoLocal unchanged.
     */
    override suspend fun getTagsById(tagId: Long?): List<Card>? {
        return repoLocal.getTagsById(tagId)
    }

    /**
     * Reflects only full downloads through getTagsWithAccounts, not tags written by createTag or
     * the other single-tag calls.
     */
    override fun hasLoadedTags(): Boolean {
        return tagsLoaded
    }

    override suspend fun getTagBalanceByAlias(alias: String): ApiResult<PairNN<Long, CurrencyEx>>? {
        if (!connectivity.isConnected()) return noConnection()
        return try {
            val response = apiService.getTagBalanceByAlias(
                "${config.baseUrl}/api/v2/saptco/balance",
                "Bearer ${credsRepo.region}",
                alias
            )
            if (!response.isSuccessful) {
                fromResponse(response)
            } else {
                // The balance is converted to Double and rounded to the nearest whole number, e.g.
                // 12.5 becomes 13 and 12.4 becomes 12; a missing balance or currency returns
                // unexpected() from the whole method, since let is inline.
                response.body()?.let { dto ->
                    val balance = dto.balance?.let { it.toDouble().roundToLong() }
                        ?: return unexpected()
                    // A currency code that makes CurrencyEx.forCode throw is logged and returned
                    // as fromException here, before the outer catch sees it.
                    val currency = try {
                        dto.currency?.let { CurrencyEx.forCode(it) }
                            ?: return unexpected()
                    } catch (ex: Exception) {
                        logger.logError(ex)
                        return fromException(ex)
                    }
                    Success(PairNN(balance, currency))
                } ?: unexpected()
            }
        } catch (cause: CancellationException) {
            null
        } catch (ex: Exception) {
            logger.logError(ex)
            fromException(ex)
        }
    }

    override suspend fun isBalanceInsufficient(
        tag: Card,
        repoAccounts: AccountRepository,
        repoSubscriptions: TicketRepository
    ): ApiResult<Boolean>? {
        // With the check disabled in config, nothing is loaded and the answer is always false.
        if (!config.tagCheckEnabled) {
            return Success(false)
        }
        // Missing data is loaded in order: tags, then accounts, then subscriptions for
        // config.cityId. An Error from any load is returned as is, a null result returns null, and
        // any other result lets the check go on.
        if (!tagsLoaded) {
            getTagsWithAccounts()?.let { result ->
                if (result is Error) return result
            } ?: return null
        }
        if (!repoAccounts.isReady()) {
            repoAccounts.getAccountsResult()?.let { result ->
                if (result is Error) return result
            } ?: return null
        }
        if (!repoSubscriptions.isLoaded()) {
            val cityId = config.cityId
            repoSubscriptions.reloadByCity(cityId)?.let { result ->
                if (result is Error) return result
            } ?: return null
        }
        // tag.balance is used as the account id: a null account list returns null, while an empty
        // one is treated as a sufficient balance.
        val account = (repoAccounts.getAccountsById(tag.balance) ?: return null).firstOrNull()
            ?: return Success(false)
        val minBalance = config.minBalance
        // The balance is enough unless both values are zero, or the minimum is positive and the
        // balance is below it. With minBalance 0.0, amount 0.0 it continues; with 100.0, 40.0 it
        // continues; with 100.0, 150.0 or 0.0, 5.0 it returns false.
        if ((minBalance != 0.0 || account.amount != 0.0)
            && (minBalance <= 0.0 || account.amount >= minBalance)
        ) {
            return Success(false)
        }
        // Reached only when the balance test above did not return, e.g. minBalance 100.0 with
        // amount 40.0, or both values 0.0.
        val subscription = repoSubscriptions.getStoredListByTagId(tag.cardId)

        // A null ticket list gives null rather than a decision.
        subscription ?: return null
        // An empty ticket list means insufficient; a non-empty one does only when
        // allowRemovalWhenEmpty is set.
        return if (subscription.isEmpty()) Success(true) else {
            if (config.allowRemovalWhenEmpty) return Success(true)
            Success(false)
        }
    }

    /**
     * Keeps tags flagged as transport, virtual, bank, e-wallet or QR; a tag with none of these
     * flags is left out.
     */
    override suspend fun getAllTagsSnapshot(): List<Card>? {
        return repoLocal.fetchAllTags()?.filter { tag ->
            tag.isTransportCard || tag.isVirtualCard || tag.isBankCard || tag.isEWallet || tag.isQr
        }
    }

    override suspend fun getNfcTags(includeBlocked: Boolean): List<Card>? {
        val useTransport = config.useTransportNfc
        val useVirtual = config.useVirtualNfc
        // A tag passes only if its type is enabled in config and, unless includeBlocked is true,
        // it is not restricted; e.g. a restricted virtual tag with useVirtualNfc on is dropped
        // when includeBlocked is false and kept when it is true. Tags that are neither virtual nor
        // transport never pass.
        return repoLocal.fetchAllTags()?.filter {
            (it.isVirtualCard && useVirtual && (includeBlocked || !it.isRestricted))
                    || (it.isTransportCard && useTransport && (includeBlocked || !it.isRestricted))
        }
    }

    override suspend fun getQrTags(includeBlocked: Boolean): List<Card>? {
        val useTransport = config.useTransportQr
        val useVirtual = config.useVirtualQr
        // Same rule as getNfcTags but driven by the QR flags, so a tag may appear in one list and
        // not the other.
        return repoLocal.fetchAllTags()?.filter {
            (it.isVirtualCard && useVirtual && (includeBlocked || !it.isRestricted))
                    || (it.isTransportCard && useTransport && (includeBlocked || !it.isRestricted))
        }
    }

    /**
     * Sends the same request as getTagBalance, but on success writes the balance pair onto the
     * Card and saves it locally before returning it.
     */
    override suspend fun refreshTagBalance(tag: Card): ApiResult<Card>? {
        if (!connectivity.isConnected()) return noConnection()
        try {
            val response = apiService.requestBalanceByHash(
                "${config.baseUrl}/api/v2/accounts/ext/balance",
                authorization = "Bearer ${credsRepo.region}",
                request = RequestBalanceByHash(tag.note)
            )
            if (!response.isSuccessful) {
                return fromResponse(response)
            }

            // A null body or pair returns unexpected() and leaves the tag untouched; otherwise the
            // passed Card is mutated and the same object is returned.
            return response.body()
                ?.getBalanceAndCurrency()
                ?.let { balanceAndCurrency ->
                    tag.createdAt = balanceAndCurrency.first
                    tag.reference = balanceAndCurrency.second.currencyCode
                    val tagEntity = NfcTag.fromModel(tag)
                    addOrUpdateTagLocal(tagEntity)
                    Success(tag)
                } ?: unexpected()
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            logger.logError(e)
            return fromException(e)
        }
    }

    /**
     * Local query only, matching each tag whose balance field equals accountId.
     */
    override suspend fun getTagsForAccount(accountId: Long): List<Card>? {
        return repoLocal
            .fetchAllTags()
            ?.filter { it.balance == accountId }
    }

    override suspend fun getStoredTagById(tagId: Long): Card? {
        // A null query result returns null without asking the server; only an empty list leads to
        // the download below.
        val tags = repoLocal.getTagsById(tagId) ?: return null
        // refresh and take again
        return tags.firstOrNull() ?: when (val result = getTagsWithAccounts()) {
            // A failed or cancelled download gives null; a successful one has already replaced the
            // local store, and the result is null if the returned list lacks the id.
            null, is Error -> null
            is Success -> result.data.firstOrNull { it.cardId == tagId }
        }
    }

    override suspend fun getTagsWithAccounts(): ApiResult<List<Card>>? {
        if (!connectivity.isConnected()) return noConnection()
        return try {
            val response = apiService.getTags(
                "${config.baseUrl}/api/v2/idtags",
                "Bearer ${credsRepo.region}"
            )
            if (!response.isSuccessful)
                fromResponse(response)
            else response.body()?.let { records ->
                val tagEntities = records.mapNotNull { record -> record.toRecord(logger) }
                replaceTagsLocal(tagEntities)
                val tags = tagEntities.map { it.toModel() }
                // Set only after a full successful download and local replace. isBalanceInsufficient relies
                // on this to skip refetching.
                tagsLoaded = true
                Success(tags)
            } ?: unexpected()
        } catch (cause: CancellationException) {
            null
        } catch (ex: Exception) {
            logger.logError(ex)
            fromException(ex)
        }
    }

    override fun observeAllTags(): Flow<List<Card>> {
        // Each list emitted by the DAO is converted to Card models, so collectors see the store
        // that the write methods in this class update.
        return daoNfcTag.observeAll().map { tags -> tags.map { it.toModel() } }
    }
}
