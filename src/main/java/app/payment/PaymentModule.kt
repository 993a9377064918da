/*
 * Supplies the payment network layer for fragment and view-model scopes: a Retrofit PaymentApi
 * built from the bearer Retrofit holder, wrapped in PaymentRemoteRepo and handed out as
 * TransitPaymentApi. Each endpoint takes its full URL and Authorization header per call, so the
 * repository chooses the address and token for every request. The DTOs keep their constructor
 * fields private, expose them through read-only getters, and map each field to a JSON key with
 * @SerializedName. The factories stamp terminalDate with the current time at the moment they are
 * called. ResponseTransferStart returns an orderNumber, and TransferCompleteRequestDto and
 * Confirm3DsRequestDto each send one back.
 */
package app.payment

import android.content.Context
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.bitmap.BuildConfigProvider
import app.bitmap.GeoPoint
import com.garratro.billet.clientv2.data.events.EventDto
import retrofit2.Response
import app.events.EventRepository
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import app.format.FormatUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import app.di3.BearerRetrofitHolder
import okhttp3.ResponseBody
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.payment2.TransitPaymentApi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import java.util.Locale

/**
 * The module is installed in both components, and no provider has a scope annotation, so Dagger
 * builds a new instance for every injection in either component.
 */
@Module
@InstallIn(FragmentComponent::class, ViewModelComponent::class)
object PaymentModule {

    /**
     * Retrofit generates the PaymentApi implementation from the Retrofit instance held by
     * BearerRetrofitHolder, so that instance's client and converters apply to every call.
     */
    @Provides
    fun providePaymentApi(retrofitBearer: BearerRetrofitHolder): PaymentApi =
        retrofitBearer.retrofit.create(PaymentApi::class.java)

    /**
     * Every dependency is passed through by name to PaymentRemoteRepo; consumers see only the
     * TransitPaymentApi type.
     */
    @Provides
    fun providePaymentRepository(
        @ApplicationContext context: Context,
        connectivity: NetworkState,
        config: AppConfig,
        apiService: PaymentApi,
        credsRepo: PreferenceStore,
        dispatchers: CoroutineDispatchers,
        repoEvents: EventRepository,
        logger: FileCache,
        providerBuildConfig: BuildConfigProvider,
    ): TransitPaymentApi = PaymentRemoteRepo(
        context = context,
        connectivity = connectivity,
        config = config,
        apiService = apiService,
        credsRepo = credsRepo,
        dispatchers = dispatchers,
        repoEvents = repoEvents,
        logger = logger,
        providerBuildConfig = providerBuildConfig,
    )

    interface PaymentApi {
        // Sends the amount, both account ids and the terminal time. On success the body holds the
        // orderNumber for the order.
        @POST
        suspend fun startTransfer(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body transferStartRequestDto: TransferStartRequestDto
        ): Response<ResponseTransferStart>

        // Sends the card data and the redirect URLs built by Start3DsRequestDto.createCardRequest.
        @POST
        suspend fun start3Ds(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body start3DsRequestDto: Start3DsRequestDto
        ): Response<ResponseCheck3Ds>

        // Sends only the order number, wrapped in Confirm3DsRequestDto.
        @POST
        suspend fun confirm3Ds(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body confirm3DsRequestDto: Confirm3DsRequestDto
        ): Response<ResponseCheck3Ds>

        // Sends the confirmation code together with its order number, and the reply is read as an
        // IntPair.
        @POST
        suspend fun completeTransfer(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body transferStartRequestDto: TransferCompleteRequestDto
        ): Response<IntPair>

        // The reply type is Unit, so only the status code is meaningful to the caller.
        @POST
        suspend fun addTagToAclWhite(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body addTagToAclWhiteRequestDto: AddTagToAclWhiteRequestDto
        ): Response<Unit>


        // The reply wraps its events in ListEventDto, whose list can be null.
        @POST
        suspend fun submitCodeRequest(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body codeRequestDto: CodeRequestDto
        ): Response<ListEventDto>

        // Returns the raw body, so the caller parses it and must close it after reading.
        @GET
        suspend fun fetchEventsRaw(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("eventId") eventId: Long
        ): Response<ResponseBody>

        // The locale argument is sent under the query name localeString, next to eventId.
        @GET
        suspend fun fetchLocalizedEventsRaw(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("eventId") eventId: Long,
            @Query("localeString") locale: String,
        ): Response<ResponseBody>
    }

    /**
     * Both fields are mutable and default to 0, so a key missing from the JSON leaves its field at
     * 0.
     */
    class IntPair {

        var first: Int = 0

        var second: Int = 0
    }

    /**
     * The fields are private, so code reads them through the *Value getters. The data class equals
     * and toString still use all four.
     */
    data class TransferStartRequestDto(
        @Expose
        @SerializedName("amount")
        private val amount: Long,
        @Expose
        @SerializedName("sourceAccountId")
        private val sourceAccountId: String,
        @Expose
        @SerializedName("targetAccountId")
        private val targetAccountId: String,
        @Expose
        @SerializedName("terminalDate")
        private val terminalDate: String
    ) {
        val amountValue: Long get() = amount

        val sourceAccountIdValue: String get() = sourceAccountId

        val targetAccountIdValue: String get() = targetAccountId

        val terminalDateValue: String get() = terminalDate

        companion object TransferStartRequestDtoFactory {

            /**
             * The ids become decimal strings, so srcId 42 is sent as "42". The amount is passed on
             * unchanged, and terminalDate is the current time formatted by
             * FormatUtils.formatIsoMillis.
             */
            fun createTransfer(
                amountCents: Long, srcId: Long, destId: Long
            ): TransferStartRequestDto {
                return TransferStartRequestDto(
                    amount = amountCents,
                    sourceAccountId = srcId.toString(),
                    targetAccountId = destId.toString(),
                    terminalDate = FormatUtils.formatIsoMillis(Date())
                )
            }
        }
    }

    /**
     * Both values are non-null and are sent unchanged.
     */
    data class TransferCompleteRequestDto(
        @Expose
        @SerializedName("confirmationCode")
        private val confirmationCode: String,
        @Expose
        @SerializedName("orderNumber")
        private val orderNumber: String
    ) {
        val confirmationCodeValue: String get() = confirmationCode

        val orderNumberValue: String get() = orderNumber
    }

    /**
     * orderNumber stays null when the reply has no such key.
     */
    data class ResponseTransferStart(
        @Expose
        @SerializedName("orderNumber")
        var orderNumber: String? = null
    )

    /**
     * events is null when the key is absent, so callers must handle null as well as an empty list.
     */
    data class ListEventDto(
        @Expose
        @SerializedName("events")
        var events: List<EventDto>?
    )

    /**
     * The two factories each fill exactly one of code and terminalId and leave the other null.
     * fareId is the only property declared non-null.
     */
    data class CodeRequestDto(
        @Expose
        @SerializedName("code")
        var code: String?,
        @Expose
        @SerializedName("terminalId")
        var terminalId: String?,
        @Expose
        @SerializedName("terminalDate")
        var terminalDate: String?,
        @Expose
        @SerializedName("fareId")
        var fareId: String,
        @Expose
        @SerializedName("idtag")
        var idtag: IdTag?,
        @Expose
        @SerializedName("latlon")
        var latlon: GeoPoint?
    ) {
        /**
         * Serialized as an object with one key, for example {"id":"7"} for tag 7.
         */
        data class IdTag(
            @Expose
            @SerializedName("id")
            private val id: String
        ) {
            val idText: String get() = id
        }

        companion object CodeRequestDtoFactory {

            /**
             * The code variant leaves terminalId null. If the coordinates are omitted, latlon is
             * still sent as GeoPoint(0.0f, 0.0f), not as null. For example, tagId 7 and fareId 3
             * give idtag id "7" and fareId "3".
             */
            fun createCodeRequest(
                tagId: Long,
                fareId: Long,
                code: String,
                lat: Float = 0.0f,
                lng: Float = 0.0f
            ): CodeRequestDto {
                return CodeRequestDto(
                    code = code,
                    terminalId = null,
                    terminalDate = FormatUtils.formatIsoMillis(Date()),
                    fareId = fareId.toString(),
                    idtag = IdTag(tagId.toString()),
                    latlon = GeoPoint(lat, lng)
                )
            }

            /**
             * Mirrors createCodeRequest, except that code is null and terminalId is set.
             */
            fun createTerminalRequest(
                tagId: Long,
                fareId: Long,
                terminalId: String,
                lat: Float = 0.0f,
                lng: Float = 0.0f
            ): CodeRequestDto {
                return CodeRequestDto(
                    code = null,
                    terminalId = terminalId,
                    terminalDate = FormatUtils.formatIsoMillis(Date()),
                    fareId = fareId.toString(),
                    idtag = IdTag(tagId.toString()),
                    latlon = GeoPoint(lat, lng)
                )
            }
        }
    }

    /**
     * When no mask is passed, it defaults to 0x01.
     */
    data class AddTagToAclWhiteRequestDto(
        @Expose
        @SerializedName("keyHash")
        private val keyHash: String,
        @Expose
        @SerializedName("mask")
        private val mask: Int = 0x01
    ) {
        val keyHashText: String get() = keyHash

        val maskValue: Int get() = mask
    }

    /**
     * The factory passes the constructor arguments by position, so the order of url, failUrl,
     * idtag, actionType and paymentParams must not change.
     */
    data class Start3DsRequestDto(
        @Expose
        @SerializedName("url")
        private val url: String,
        @Expose
        @SerializedName("failUrl")
        private val failUrl: String,
        @Expose
        @SerializedName("idtag")
        private val idtag: IdTag,
        @Expose
        @SerializedName("actionType")
        private val actionType: String,
        @Expose
        @SerializedName("paymentParams")
        private val paymentParams: Map<String, String>
    ) {

        val actionTypeValue: String get() = actionType

        val failUrlValue: String get() = failUrl

        val idtagValue: IdTag get() = idtag

        val paymentParamsValue: Map<String, String> get() = paymentParams

        val urlValue: String get() = url

        /**
         * createCardRequest fills key with the PAN, code with the CVV, expiry with the built date
         * string and description with the card holder.
         */
        data class IdTag(
            @Expose @SerializedName("key") private val key: String,
            @Expose @SerializedName("code") private val code: String,
            @Expose @SerializedName("expiry") private val expiry: String,
            @Expose @SerializedName("description") private val description: String
        ) {

            val codeValue: String get() = code

            val descriptionValue: String get() = description

            val expiryValue: String get() = expiry

            val keyValue: String get() = key
        }

        companion object Start3DsRequestDtoFactory {

            /**
             * The expiry parts are joined as given, with no padding, so month "5" yields
             * "year-5-03". paymentParams always contains clientInfo.
             */
            fun createCardRequest(
                pan: String,
                cvv: String,
                expiryYear: String,
                expiryMonth: String,
                holder: String,
                email: String?,
                successUrl: String,
                failureUrl: String
            ): Start3DsRequestDto {
                // %s is replaced with the language tag of the default locale when the request is
                // built, for example "en-US".
                val paymentParams = mutableMapOf<String, String>(
                    "clientInfo" to CLIENT_INFO_JSON.format(Locale.getDefault().toLanguageTag())
                )

                // The email entry is added only when email is non-null, so a null email leaves no
                // email key in paymentParams.
                email?.let { paymentParams["email"] = it }

                // successUrl goes into the url field and failureUrl into failUrl.
                return Start3DsRequestDto(
                    successUrl, failureUrl,
                    IdTag(
                        pan, cvv,
                        // expiry is sent as a date: year-month-03
                        "$expiryYear-$expiryMonth-03", holder
                    ),
                    ACTION_TYPE_THREEDS_CHECK, paymentParams
                )
            }

            /**
             * createCardRequest fills its placeholder with the default locale's language tag
             * before placing it into paymentParams.
             */
            const val CLIENT_INFO_JSON =
                "{\"userAgent\":\"Mozilla/5.0 (Linux; Android 4.0.4; Galaxy Nexus Build/IMM76B) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19\", \"browserLanguage\":\"%s\"}"
            /**
             * The only action type used by createCardRequest.
             */
            const val ACTION_TYPE_THREEDS_CHECK = "THREEDS_CHECK"
        }
    }

    /**
     * Serialized under the all-lowercase key ordernumber, not the orderNumber used by
     * TransferCompleteRequestDto and ResponseTransferStart.
     */
    data class Confirm3DsRequestDto(
        @Expose
        @SerializedName("ordernumber")
        private val ordernumber: String
    ) {
        val orderNumberText: String get() = ordernumber
    }
}
