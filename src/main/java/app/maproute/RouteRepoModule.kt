/*
 * Wires the route feature into Hilt's singleton component and defines the Retrofit contract and
 * payload types it uses. The providers build the address, stop-attribute, API and repository
 * implementations from injected settings, databases and the bearer-token Retrofit, and the
 * repository receives the RouteApi made by provideRouteApi. SuccessDtoEx turns one page of route
 * data into entities: groupByMerchant builds a route-to-stop lookup that getRoutePoints uses to
 * flag end stops, and getRoutes maps the same filtered content to a MapRouteRoom set.
 */
package app.maproute

import android.content.Context
import app.api.CityCache
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.ConfigRepository
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.bitmap.GeoPoint
import app.bitmap.PagedResponse
import app.di3.BearerRetrofitHolder
import app.transit2.GeocoderApi
import app.transit2.StopAttributesRepository
import app.transit2.TransitRepository
import com.garratro.billet.clientv2.data.db.AppDatabase
import com.garratro.billet.clientv2.data.db.MapDatabase
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

@Module
@InstallIn(SingletonComponent::class)
object RouteRepoModule {

    /**
     * None of these providers carries a scope annotation, so Hilt calls them again for every
     * injection point instead of sharing one instance.
     */
    @Provides
    fun provideLocalStore(@ApplicationContext context: Context, settings: SettingsStore, config: AppConfig): GeocoderApi {
        return AddressRepoRemoteImpl(context,settings, config)
    }

    @Provides
    fun provideCacheDao(appDb: AppDatabase): StopAttributesRepository {
        return StopAttributesRepoImpl(appDb.stopAttributeDao())
    }

    @Provides
    fun provideRouteApi(retrofitBearer: BearerRetrofitHolder): RouteApi {
        // The interface is created from the Retrofit held by BearerRetrofitHolder, so every call
        // uses that instance's settings and converters.
        return retrofitBearer.retrofit.create(RouteApi::class.java)
    }

    @Provides
    fun provideRouteRepository(
        serviceApi: RouteApi,
        connectivity: NetworkState,
        config: AppConfig,
        credsRepo:PreferenceStore,
        repoConfig:ConfigRepository,
        settings: SettingsStore,
        cache: CityCache,
        repoAddress: GeocoderApi,
        mapDb: MapDatabase,
        logger:FileCache,
        dispatchers:CoroutineDispatchers,
    ): TransitRepository {
        // Arguments are passed by position, so their order must match the RoutesRepoImpl
        // constructor. That order differs from the order of this method's own parameters.
        return RoutesRepoImpl(
            connectivity,
            config,
            serviceApi,
            credsRepo,
            repoConfig,
            settings,
            cache,
            repoAddress,
            mapDb,
            logger,
            dispatchers
        )
    }

    interface RouteApi {
        @GET
        @JvmSuppressWildcards
        suspend fun fetchTransportPositions(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("cityId") cityId:Long?): Response<List<TransportRecord>>

        @POST
        @JvmSuppressWildcards
        suspend fun requestRoute(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("project") project:String?,
            @Body request: RequestWalkRouteDto,
        ): Response<ResponseServerPathDto>

        /**
         * cityId is sent under the fieldIds key. A non-null merchantIds list is sent as one
         * repeated merchantIds parameter per element.
         */
        @GET
        @JvmSuppressWildcards
        suspend fun fetchPagedRoutes(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("page") page:Int,
            @Query("page_size") pageSize:Int,
            @Query("fieldIds") cityId:Long?,
            @Query("merchantIds") merchantIds:List<Long>?,
            @Query("withAcl") withAcl:Boolean
        ): Response<SuccessDtoEx>

        @GET
        @JvmSuppressWildcards
        suspend fun fetchPagedRoutesExcluding(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("page") page:Int,
            @Query("page_size") pageSize:Int,
            @Query("fieldIds") cityId:Long?,
            @Query("excludedWoType") excludedWoTypes:List<Long>?
        ): Response<PagedResponse<TransportRecord>>

    }

    data class SuccessDtoEx(
        @SerializedName("content")
        @Expose
        val content: List<MapRouteDto>?,

        @SerializedName("last")
        @Expose
        val last:Boolean )
    {
        /**
         * Results are keyed by route id: each stop in the filtered content adds its numeric id to
         * the set of every route listed in its comma-separated finalRouteIds parameter. A stop
         * with id "12" and finalRouteIds "5, 7,x" yields {5=[12], 7=[12]}, because "x" fails
         * toLongOrNull and is dropped. Stops with a non-numeric id or no finalRouteIds entry are
         * skipped, as are records without serviceStps.
         */
        fun groupByMerchant(merchantIds:List<Long>?): Map<Long, Set<Long>> {
            val sourceProjection = this.content
                ?.filter { it.isAvailableFor(merchantIds) }
                ?: return  emptyMap()

            val result = mutableMapOf<Long, MutableSet<Long>>()

            sourceProjection
                .forEach { mapRouteDto ->
                    if (mapRouteDto.serviceStps.isNullOrEmpty())
                        return@forEach
                    else {
                        mapRouteDto.serviceStps.forEach { pointDto ->
                            pointDto.serviceTripPoint?.let {
                                val stopId = it.id?.toLongOrNull()
                                if (stopId==null) return@let
                                // This return@forEach targets the innermost forEach, the one over
                                // serviceStps, so a missing parameter skips only the current stop.
                                val routes = it.params?.get("finalRouteIds")
                                ?: return@forEach
                                routes.split(",").mapNotNull { routeId ->
                                    routeId.trim().toLongOrNull()
                                }.forEach { routeId ->
                                    result[routeId] = result.computeIfAbsent(routeId) { mutableSetOf() }.apply { add(stopId) }
                                }
                            }

                        }
                    }
                }

            return result
        }

        fun getRoutePoints(cityId: Long, merchantIds:List<Long>?): List<MapRoutePointRoom> {
            // Null or empty content returns here, before groupByMerchant runs.
            if (content.isNullOrEmpty()) return emptyList()

            val routes = ArrayList<MapRoutePointRoom>()

            val endStops = groupByMerchant(merchantIds)

            content.filter { it.isAvailableFor(merchantIds) }
                .forEach { record ->
                    routes.addAll(record.toRoutePoints(cityId))
                }

            // Flags are set on the point objects in place. A point is marked only when its route
            // is a key in endStops and its stopServerId is non-null; any other point keeps the
            // isEndStop that toRoutePoints gave it.
            routes.onEach { item:MapRoutePointRoom ->
                endStops[item.routeServerId]?.let { endStopIds ->
                   item.stopServerId?.let {  endStopId ->
                        item.isEndStop=endStopIds.contains(endStopId)
                    }
                }
            }
            return routes
        }

        /**
         * Converts the routes of the matching merchants into [MapRouteRoom]s
         */
        fun getRoutes(
            cityId: Long,
            colorHolder: RouteColorPicker,
            logger:FileCache,
            merchantIds: List<Long>?,
        ): Set<MapRouteRoom> =
            content?.filter { it.isAvailableFor(merchantIds) }
                ?.mapNotNull {
                    // Records for which toRoute returns null are dropped, and collecting into a
                    // Set merges entries that are equal.
                    it.toRoute(colorHolder, cityId,logger)
                }?.toSet() ?: emptySet()
    }

    /**
     * Walk route request
     */
    data class RequestWalkRouteDto(
        @SerializedName("from")
        @Expose
        val from: GeoPoint,

        @SerializedName("to")
        @Expose
        val to: GeoPoint,

        @SerializedName("walkSpeed")
        @Expose
        val walkSpeed: Float,

        @SerializedName("extended")
        @Expose
        val extended: Boolean ) {
        companion object Factory {
            fun fromLatLng(from: LatLng, to: LatLng, walkSpeed: Double, extended: Boolean): RequestWalkRouteDto {
                // Latitude and longitude are narrowed from Double to Float. Near 55 degrees a
                // Float can only step by about 3.8e-6 degrees, so finer precision is lost.
                // walkSpeed is narrowed the same way.
                val fromGeo = GeoPoint(from.latitude.toFloat(), from.longitude.toFloat())
                val toGeo = GeoPoint(to.latitude.toFloat(), to.longitude.toFloat())

                return RequestWalkRouteDto(fromGeo, toGeo, walkSpeed.toFloat(), extended)
            }
        }
    }
}
