/*
 * A Hilt module for the ViewModel and Fragment components that wires the POI data source. It
 * creates the POI API from the Retrofit instance held by BearerRetrofitHolder. It then passes that
 * API, with connectivity, config, settings, stores, image source and caches, into
 * PoiRepoRemoteImpl, which is exposed as PoiRepository. Neither provider has a scope annotation,
 * so Dagger builds a new instance for each injection.
 */
package app.di.network

import app.api.CityCache
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.di3.BearerRetrofitHolder
import app.images.ImageSource2
import app.poi.PoiRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

@Module
@InstallIn(ViewModelComponent::class, FragmentComponent::class)
object PoiModule {

    @Provides
    fun createPoiApi(
        retrofitBearer: BearerRetrofitHolder
    ): PoiApi =
        retrofitBearer.retrofit.create(PoiApi::class.java)

    @Provides
    fun createPoiRepo(
        connectivity: NetworkState,
        config: AppConfig,
        settings: SettingsStore,
        apiService: PoiApi,
        credsRepo: PreferenceStore,
        binaryRemote: ImageSource2,
        cache: CityCache,
        logger: FileCache
    ): PoiRepository = PoiRepoRemoteImpl(
        connectivity = connectivity,
        config = config,
        settings = settings,
        apiService = apiService,
        credsRepo = credsRepo,
        binaryRemote = binaryRemote,
        cache = cache,
        logger = logger
    )

    interface PoiApi {

        // The full URL is passed on each call through @Url, which replaces the Retrofit base URL.
        // Retrofit leaves out a null @Query value, so a null cityId sends no city filter. The
        // Response wrapper lets callers inspect non-2xx codes without an exception.
        @GET
        suspend fun fetchPoiItems(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("city") cityId: Long?,
        ): Response<List<PoiDto>>
    }
}
