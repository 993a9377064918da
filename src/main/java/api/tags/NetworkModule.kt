/*
 * Hilt module that creates the Retrofit service for the tag endpoints and the tag repository that
 * uses it, together with the request and response shapes for those endpoints. provideApiService
 * builds the service from the bearer Retrofit holder, and Hilt then passes that service into
 * provideTagRepository along with the connectivity, config, preference, query, database,
 * dispatcher and file-cache dependencies. No endpoint has a fixed path, so every call must be
 * given a full URL and an Authorization header value. Gson's Expose and SerializedName annotations
 * set the JSON field names.
 */
package api.tags

import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.billet.model.TagQueries
import app.billet.model.TagRepository
import app.di3.BearerRetrofitHolder
import com.garratro.billet.clientv2.data.db.AppDatabase
import com.garratro.billet.clientv2.domain.helpers.PairNN
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * There is no scope annotation, so each injection point in an activity, fragment or view-model
 * graph gets a newly built service and repository.
 */
@Module
@InstallIn(
    dagger.hilt.android.components.ActivityComponent::class,
    dagger.hilt.android.components.FragmentComponent::class,
    dagger.hilt.android.components.ViewModelComponent::class,
)
object NetworkModule {

    /**
     * Retrofit.create returns a proxy that implements TagsApiService from its annotations, using
     * the holder's Retrofit configuration.
     */
    @Provides
    fun provideApiService(
        retrofitBearer: BearerRetrofitHolder,
    ): TagsApiService = retrofitBearer.retrofit.create(TagsApiService::class.java)

    /**
     * Arguments are positional and must follow TagsRepoImpl's parameter order. Only
     * nfcTagDao is taken from the database.
     */
    @Provides
    fun provideTagRepository(
        connectivity: NetworkState,
        config: AppConfig,
        apiService: TagsApiService,
        credsRepo: PreferenceStore,
        repoLocalImpl: TagQueries,
        appDb: AppDatabase,
        dispatchers: CoroutineDispatchers,
        logger: FileCache,
    ): TagRepository = TagsRepoImpl(
        connectivity,
        config,
        apiService,
        credsRepo,
        repoLocalImpl,
        appDb.nfcTagDao(),
        dispatchers,
        logger,
    )

    /**
     * Every method is a suspend function that returns Response, so an HTTP error status comes back
     * as a response that is not successful rather than as a thrown exception. Callers must check
     * isSuccessful and the body themselves.
     */
    interface TagsApiService {

        @POST
        suspend fun requestBalanceByHash(
            @Url url: String,
            @Header("Authorization")
            authorization: String,
            @Body
            request: RequestBalanceByHash,
        ): Response<ResponseBalanceByHash>

        @POST
        suspend fun blockTag(
            @Url url: String,
            @Header("Authorization")
            authorization: String,
            @Body
            request: RequestTagBlockDto,
        ): Response<ResponseBody>

        // Nothing here sets a body, so the tag being deleted can only be identified through the
        // URL.
        @POST
        suspend fun deleteTag(
            @Url url: String,
            @Header("Authorization") authorization: String,
        ): Response<ResponseBody>

        @POST
        suspend fun payDebt(
            @Url url: String,
            @Header("Authorization")
            authorization: String,
            @Body
            request: RequestPayDebtDto,
        ): Response<ResponseBody>

        @POST
        suspend fun editTag(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body tag: TagRecord,
        ): Response<TagRecord>

        // The id is sent in the query string under the parameter name exactly as written, not in a
        // JSON body.
        @POST
        suspend fun activateExternalCard(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("idtagId") id: Long,
        ): Response<TagRecord>

        @POST
        suspend fun updateTag(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body tag: TagRecord,
        ): Response<TagRecord>

        // Retrofit URL-encodes the alias into the alias query parameter.
        @GET
        suspend fun getTagBalanceByAlias(
            @Url url: String,
            @Header("Authorization")
            authorization: String,
            @Query("alias") tagAlias: String,
        ): Response<ResponseTagBalance>

        // A successful response is parsed as a JSON array of TagRecord.
        @GET
        suspend fun getTags(
            @Url url: String,
            @Header("Authorization") authorization: String,
        ): Response<List<TagRecord>>

        @POST
        suspend fun createVirtualCard(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: RequestCreateVirtualCardDto,
        ): Response<TagRecord>

        @POST
        suspend fun refreshTag(
            @Url url: String,
            @Header("Authorization") authorization: String,
        ): Response<TagRecord>
    }

    /**
     * {
     *     "name": "TestCard",
     *     "type": "virtual_card",
     *     "account": {
     *         "id": 2
     *     },
     *     "fare": {
     *         "id": 69
     *     },
     *     "paymentAccount": {
     *         "id": 1,
     *         "balanceCurrency": "RUB"
     *     }
     * }
     */
    @Suppress("unused")
    data class RequestCreateVirtualCardDto(
        @Expose
        @SerializedName("name")
        val name: String,
        @Expose
        @SerializedName("type")
        val type: String,
        @Expose
        @SerializedName("account")
        val account: Id,
        @Expose
        @SerializedName("fare")
        val fare: Id,
        @Expose
        @SerializedName("paymentAccount")
        val paymentAccount: PaymentAccount
    ) {

        /**
         * The factory fixes type to "virtual_card" and turns every numeric id into a string.
         */
        companion object {
            /**
             * For example, with linkAccountId 2, fareId 69, paymentAccountId 1 and "RUB", the
             * request contains account {"id":"2"}, fare {"id":"69"} and paymentAccount
             * {"id":"1","balanceCurrency":"RUB"}. Each id is serialized as a quoted string.
             */
            fun createVirtualCard(
                name: String,
                linkAccountId: Long,
                fareId: Long,
                paymentAccountId: Long,
                paymentCurrency: String
            ): RequestCreateVirtualCardDto = RequestCreateVirtualCardDto(
                name,
                "virtual_card",
                Id(
                    id = linkAccountId.toString(),
                ),
                Id(
                    id = fareId.toString(),
                ),
                PaymentAccount(
                    id = paymentAccountId.toString(),
                    balanceCurrency = paymentCurrency,
                )
            )
        }

        /**
         * This single wrapper is reused for both the account and the fare references.
         */
        data class Id(
            @Expose
            @SerializedName("id")
            val id: String,
        )

        /**
         * These fields are var, unlike the rest of the DTO, so they can still be changed after the
         * factory builds them.
         */
        data class PaymentAccount(
            @Expose
            @SerializedName("id")
            var id: String,
            @Expose
            @SerializedName("balanceCurrency")
            var balanceCurrency: String
        )
    }

    /**
     * The key hash is the only thing sent to identify the tag whose balance is requested.
     */
    data class RequestBalanceByHash(
        @Expose
        @SerializedName("keyHash")
        val keyHash: String,
    )

    /**
     * The debt to pay is identified by the key hash alone.
     */
    data class RequestPayDebtDto(
        @Expose
        @SerializedName("keyHash")
        val keyHash: String
    )

    /**
     * Every field is nullable so that a missing JSON key becomes null instead of failing. The JSON
     * "currency" key is mapped to currencyCode.
     */
    data class ResponseBalanceByHash(
        @Expose
        @SerializedName("code")
        val code: String?,
        @Expose
        @SerializedName("keyHash")
        val keyHash: String?,
        @Expose
        @SerializedName("balance")
        val balance: String?,
        @Expose
        @SerializedName("currency")
        val currencyCode: String?,
    ) {
        /**
         * A pair is returned only when both parts are usable. Balance "1500" with a code that
         * CurrencyEx accepts gives a pair with 1500. Balance "15.00" or "abc" makes toLongOrNull
         * return null, so the whole result is null.
         */
        fun getBalanceAndCurrency(): PairNN<Long, CurrencyEx>? {
            val parsedBalance = balance?.toLongOrNull()
            // Any exception from CurrencyEx.forCode is treated as an unknown currency, so a bad
            // code yields null and never reaches the caller.
            val currency = if (currencyCode == null) null else try {
                CurrencyEx.forCode(currencyCode)
            } catch (e: Exception) {
                null
            }
            return if (parsedBalance != null && currency != null) PairNN(parsedBalance, currency) else null
        }
    }

    /**
     * Unlike the hash response, both values stay as raw strings with no parsing, so callers must
     * convert them.
     */
    data class ResponseTagBalance(
        @Expose
        @SerializedName("balance")
        val balance: String?,
        @Expose
        @SerializedName("currency")
        val currency: String?,
    )

    /**
     * The description is nullable, so a block request can be sent with only the key hash.
     */
    data class RequestTagBlockDto(
        @Expose
        @SerializedName("keyHash")
        val keyHash: String,
        @Expose
        @SerializedName("description")
        val description: String?,
    )
}
