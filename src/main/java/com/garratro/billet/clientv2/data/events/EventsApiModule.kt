/*
 * Wires the events feature into Hilt for activity, fragment and view-model scopes. The Retrofit
 * interface is built from the bearer Retrofit holder. The repository is assembled from that API,
 * the database's event DAO and shared app services. Each endpoint takes its full URL and
 * Authorization header as arguments, so callers choose the host and credentials on every call.
 */
package com.garratro.billet.clientv2.data.events

import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import app.events.EventRepository
import com.garratro.billet.clientv2.data.db.AppDatabase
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
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The providers have no scope annotation, so each injection builds a fresh API proxy and
 * repository in whichever of the three components asks for it.
 */
@Module
@InstallIn(ActivityComponent::class, FragmentComponent::class, ViewModelComponent::class)
object EventsApiModule {

    @Provides
    fun provideEventsApi(retrofitBearer: BearerRetrofitHolder): EventsApi = retrofitBearer.retrofit.create(EventsApi::class.java)

    @Provides
    fun provideEventsRepository(
        connectivity: NetworkState,
        config: AppConfig,
        apiService: EventsApi,
        credsRepo: PreferenceStore,
        appDb: AppDatabase,
        fileLogger: FileCache,
        dispatchers: CoroutineDispatchers
    ): EventRepository {
        // Only the event DAO is taken from the database and passed on.
        return EventsRepoImpl(
            connectivity, config,
            apiService,
            credsRepo,
            appDb.eventDao(),
            fileLogger,
            dispatchers
        )
    }

    /**
     * Each call returns a Retrofit Response, so HTTP error statuses arrive as a value the caller
     * must check rather than as a thrown exception.
     */
    interface EventsApi {
        @GET
        suspend fun getEventDetails(
            @Url url: String,
            @Header("Authorization") authorization: String,
        ): Response<EventDto>

        /**
         * Retrofit leaves a null order number, action or action type out of the query string.
         */
        @GET
        suspend fun getEventByOrder(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("orderNumber") orderNumber: String?,
            @Query("action") action: String?,
            @Query("actionType") actionType: Int?,
        ): Response<EventDto>

        /**
         * A list parameter repeats its key once per element, so action [A, B] is sent as
         * action=A&action=B. sortDir defaults to DESC only when sortBy is set: sortBy=date sends
         * sortDir=DESC, and a null sortBy sends neither.
         */
        @GET
        suspend fun getEventsV2(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("page") page: Int,
            @Query("page_size") pageSize: Int,
            @Query("status") status: String?,
            @Query("action") action: List<String>?,
            @Query("idtagId") idtagIds: List<Long>?,
            @Query("date_from") dateFrom: String?,
            @Query("date_to") dateTo: String?,
            @Query("excludeActions") excludeActions: List<String>?,
            @Query("includeToken") includeToken: Boolean,
            @Query("sortBy") sortBy: String?,
            @Query("sortDir") sortDir: String? = if (sortBy != null) "DESC" else null,
        ): Response<SuccessDtoV2>

        /**
         * Takes the same filters as V2 under different names (size, eventDateAfter,
         * eventDateBefore), adds an optional select list and returns a SuccessDtoV3 page.
         */
        @GET
        suspend fun getEventsV3(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("page") page: Int,
            @Query("size") pageSize: Int,
            @Query("status") status: String?,
            @Query("action") action: List<String>?,
            @Query("idtagId") idtagIds: List<Long>?,
            @Query("eventDateAfter") dateFrom: String?,
            @Query("eventDateBefore") dateTo: String?,
            @Query("excludeActions") excludeActions: List<String>?,
            @Query("includeToken") includeToken: Boolean,
            @Query("select") select: List<String>?,
            @Query("sortBy") sortBy: String?,
            @Query("sortDir") sortDir: String? = if (sortBy != null) "DESC" else null,
        ): Response<SuccessDtoV3>

        /**
         * Sends the key hash as a JSON body and reads the reply as a flat string-to-string map.
         */
        @POST
        suspend fun submitEvent(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: RequestPayDebtBayHashDto,
        ): Response<Map<String, String>>
    }
}
