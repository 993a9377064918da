/*
 * Hilt wiring, installed in the ViewModel and Fragment components, for remote image loading. The
 * download API is built from the bearer Retrofit, then joined with network state, config,
 * preferences, the local image store and a file cache into BinaryRepoRemoteImpl, which is exposed
 * as ImageSource2.
 */
package app.binary

import app.api.FileCache
import app.api.NetworkState
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import app.images.ImageSource2
import app.images.ImageStore
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import okhttp3.ResponseBody

@Module
@InstallIn(dagger.hilt.android.components.ViewModelComponent::class, dagger.hilt.android.components.FragmentComponent::class)
object BinaryModule {
    /**
     * Without a scope annotation, each injection creates a new API proxy.
     */
    @Provides
    fun provideBinaryApi(retrofitBearer: BearerRetrofitHolder): BinaryApi =
        retrofitBearer.retrofit.create(BinaryApi::class.java)

    @Provides
    fun provideBinaryRepo(
        connectivity: NetworkState,
        config: app.auth.AppConfig,
        apiService: BinaryApi,
        credsRepo: PreferenceStore,
        repoLocal: ImageStore,
        logger: FileCache,
    ): ImageSource2 = BinaryRepoRemoteImpl(connectivity, config, apiService, credsRepo, repoLocal, logger)

    /**
     * The full URL and Authorization header are supplied per call, and the raw Response is
     * returned unconverted.
     */
    interface BinaryApi {
        @GET
        suspend fun downloadFile(@Url url: String, @Header("Authorization") authorization: String): Response<ResponseBody>
    }
}
