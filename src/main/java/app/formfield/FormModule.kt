/*
 * Registers, through Dagger Hilt in the FragmentComponent and ViewModelComponent, a Retrofit
 * service for the checklist endpoints and a ChecklistRepository built on it, and defines the Gson
 * DTOs those endpoints return. provideFormApiService creates the service from the bearer Retrofit
 * instance, and provideFormRepository hands it, with the connectivity, config, settings,
 * preference, shift, support and file-cache dependencies, to ChecklistRepoRemoteImpl. Every
 * endpoint takes a full URL and an Authorization header per call, so the caller supplies both.
 * Fetched checklists arrive as QuizResponseDto holding FormSection entries, whose params and JSON
 * title are decoded on demand.
 */
package app.formfield

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.api.FileCache
import app.api.NetworkState
import app.api.SupportApi
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.checklist.model.ChecklistRepository
import app.di3.BearerRetrofitHolder
import com.garratro.billet.clientv2.data.config.ConfigFieldDto
import com.google.gson.Gson
import dagger.hilt.android.components.FragmentComponent as NetworkModule2
import dagger.hilt.android.components.ViewModelComponent as SettingsModule
import dagger.Module as DiModule
import dagger.Provides
import driver.shifts.ShiftsByDateFetcher
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Url
import dagger.hilt.InstallIn as Includes
import retrofit2.Response as ApiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import com.google.gson.reflect.TypeToken

@DiModule
@Includes(
    NetworkModule2::class,
    SettingsModule::class
)
object FormModule {
    /**
     * Creates the FormApiService from the bearer Retrofit holder
     */
    @Provides
    fun provideFormApiService(retrofitBearer: BearerRetrofitHolder): FormApiService =
        retrofitBearer.retrofit.create(FormApiService::class.java)

    /**
     * With no scope annotation, Dagger builds a new ChecklistRepoRemoteImpl on each injection;
     * arguments are passed in the order its constructor takes them.
     */
    @Provides
    fun provideFormRepository(
        connectivity: NetworkState,
        config: AppConfig,
        settings: SettingsStore,
        apiService: FormApiService,
        credsRepo: PreferenceStore,
        repoSummaries: ShiftsByDateFetcher,
        remoteUtils: SupportApi,
        logger: FileCache
    ): ChecklistRepository = ChecklistRepoRemoteImpl(
        connectivity,
        config,
        settings,
        apiService,
        credsRepo,
        repoSummaries,
        remoteUtils,
        logger
    )

    /**
     * Checklist endpoints
     */
    interface FormApiService {
        // Status is a named text part, images and imageQuestions are prebuilt parts that carry
        // their own names, and each answers entry becomes a text/plain part named by its map key.
        @POST
        @Multipart
        suspend fun submitAnswers(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Part("status") status: RequestBody,
            @Part images: MutableList<MultipartBody.Part?>,
            @Part imageQuestions: MutableList<MultipartBody.Part?>,
            @PartMap(encoding = "text/plain") answers: MutableMap<String?, okhttp3.RequestBody?>
        ): ApiResponse<ResponseBody?>?

        @GET
        suspend fun fetchFields(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("type") type: Int,
            @Query("fieldIds") cityId: Long?
        ): ApiResponse<QuizResponseDto?>?

        @GET
        suspend fun fetchWorkOrderItems(
            @Url url: String,
            @Header("Authorization") auth: String
        ): ApiResponse<WorkOrderItemsDto?>?

        @POST
        @Multipart
        suspend fun submitStatusComment(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Part("status") status: RequestBody,
            @Part("comments") comment: RequestBody?,
            @Part images: MutableList<MultipartBody.Part?>
        ): ApiResponse<ResponseBody?>?
    }

    /**
     * Quiz (checklist) response wrapper
     */
    data class QuizResponseDto(
        @SerializedName("content")
        @Expose
        val content: MutableList<FormSection?>?
    )

    /**
     * One section's wrapper
     */
    data class FormSection(
        @SerializedName("id")
        @Expose
        val id: String?,
        @SerializedName("fields")
        @Expose
        val fields: MutableList<ConfigFieldDto?>?,
        @SerializedName("startDate")
        @Expose
        val startDate: String?,
        @SerializedName("endDate")
        @Expose
        val endDate: String?,
        @SerializedName("status")
        @Expose
        val status: String?,
        @SerializedName("params")
        @Expose
        val params: MutableMap<String?, String?>?,
        @SerializedName("title")
        @Expose
        val titleJson: String?
    ) {
        /**
         * Reads "number_to_show" from params; default: Int.MAX_VALUE
         */
        val numberToShow: Int
            get() {
                // A missing params map, a missing key or a value that is not a whole number all
                // end in Int.MAX_VALUE.
                val raw =
                    if (this.params != null) this.params.get("number_to_show") else null
                if (raw != null) {
                    // toIntOrNull does not trim, so "12" gives 12 and "-3" gives -3, while " 4",
                    // "2.5" or "abc" give null.
                    val parsed = raw.toIntOrNull()
                    if (parsed != null) {
                        return parsed
                    }
                }
                return Int.MAX_VALUE
            }

        /**
         * Parses titleJson as a JSON Map<String,String> and returns the text for
         * languageCode, falling back to the entry under the empty key, or null if none.
         */
        fun getLocalizedTitle(languageCode: String): String? {
            // Null, empty or whitespace-only titleJson returns null before any Gson is created.
            if (titleJson.isNullOrBlank()) return null
            try {
                // The TypeToken subclass keeps the Map<String,String> type at runtime, so Gson
                // knows the key and value types despite erasure.
                val type = MapStringTypeToken().type
                val localeMap = Gson().fromJson<MutableMap<String?, String?>?>(titleJson, type)
                // For titleJson {"en":"Safety"} and languageCode "en" this returns "Safety"; the
                // fallback lookup runs only when that entry is null.
                return if (localeMap == null) null else localeMap.get(languageCode) ?:
                        // fallback to the entry under the empty key
                        localeMap.get("")
            } catch (e: Exception) {
                // Malformed JSON, or a title that is a JSON array rather than an object, makes
                // Gson throw, and that becomes null here.
                return null
            }
        }

        override fun toString(): String =
            "$id, fields=$fields, startDate=$startDate, endDate=$endDate, status=$status, params=$params, titleJson=$titleJson)"

        // Simple Gson TypeToken alias
        internal class MapStringTypeToken : TypeToken<Map<String, String>>()
    }

    /**
     * Work-order items container
     */
    data class WorkOrderItemsDto(
        @SerializedName("id")
        @Expose
        val id: String?,
        @SerializedName("fields")
        @Expose
        val fields: MutableList<FormField?>?
    )
}
