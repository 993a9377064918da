/*
 * Hilt module that wires the account feature. It builds the repository from network state, config,
 * preferences, local queries, the Room account DAO and a file cache, and builds the Retrofit
 * AccountApi from the bearer-token Retrofit holder. The bindings are installed for view model,
 * fragment and activity components and carry no scope, so Dagger calls the provider again for each
 * injection. The nested interface and data classes define the HTTP calls and their Gson-mapped
 * bodies. Every call takes a full URL and an Authorization header from the caller rather than a
 * fixed path.
 */
package accounts

import account.AccountQueries
import account.AccountRepository
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import com.garratro.billet.clientv2.data.db.AppDatabase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

@Module
@InstallIn(
    ViewModelComponent::class,
    FragmentComponent::class,
    ActivityComponent::class,
)
object AccountModule {
    @Provides
    fun provideAccountRepository(
        connectivity: NetworkState,
        config: AppConfig,
        apiService: AccountApi,
        credsRepo: PreferenceStore,
        repoLocal: AccountQueries,
        appDb: AppDatabase,
        logger: FileCache
    ): AccountRepository {
        // Only the account DAO is taken from AppDatabase. The argument order must match the
        // AccountsRepoImpl constructor.
        return AccountsRepoImpl(
            connectivity,
            config,
            apiService,
            credsRepo,
            repoLocal,
            appDb.accountDao(),
            logger)
    }

    @Provides
    fun provideAccountApi(retrofitBearer: BearerRetrofitHolder): AccountApi {
        // Retrofit builds the implementation from the annotations below. It uses whatever base
        // client, converters and interceptors the bearer holder's Retrofit was configured with.
        return retrofitBearer.retrofit.create(AccountApi::class.java)
    }

    interface AccountApi {
        @GET
        suspend fun getAccounts(
            @Url url: String,
            @Header("Authorization") authorization: String
        ): Response<List<AccountDto>>

        @POST
        suspend fun getAccount(
            @Url url: String,
            @Header("Authorization") authorization: String
        ): Response<AccountDto>

        @POST
        suspend fun createAccount(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body account: AccountDto
        ): Response<AccountDto>

        @POST
        suspend fun deleteAccount(
            @Url url: String,
            @Header("Authorization") authorization: String
        ): Response<AccountDto>

        @POST
        suspend fun requestCommissionMpesa(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: RequestCommissionMpesa
        ): Response<ResponseCommissionMpesa>

        @POST
        suspend fun updateAccount(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body account: AccountDto
        ): Response<AccountDto>

        @POST
        suspend fun requestExternalBalance(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: RequestExternalBalance
        ): Response<ResponseExternalBalance>
    }

    data class RequestExternalBalance(
        @Expose @SerializedName("key") val key: String
    )

    data class RequestCommissionMpesa(
        @Expose @SerializedName("amount") val amount: String,
        @Expose @SerializedName("chargeType") val chargeType: String ="PAYMENT_CHARGE"
    ) {
        companion object {
            /**
             * Sends the amount as the decimal string of the cent value. For example, 1500 cents
             * becomes "1500", and chargeType keeps its default.
             */
            fun fromAmountCents(amountCents: Long): RequestCommissionMpesa {
                return RequestCommissionMpesa(amountCents.toString())
            }
        }
    }

    /**
     * charge is nullable because Gson leaves it null when the response omits the key.
     */
    data class ResponseCommissionMpesa(
        @Expose @SerializedName("charge") val charge: String?
    )

    /**
     * All three fields are nullable, so a caller must check each one. A response may carry any
     * combination of errorMessage, balance and currency.
     */
    data class ResponseExternalBalance(
        @Expose @SerializedName("errorMessage") val errorMessage: String?,
        @Expose @SerializedName("balance") val balance: String?,
        @Expose @SerializedName("currency") val currency: String?
    )
}
