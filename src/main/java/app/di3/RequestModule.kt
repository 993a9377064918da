/*
 * Supplies request helpers and Hilt providers for the networking layer: a header-rewriting
 * interceptor, the user-agent string, the shared LoggingInterceptor and a connectivity object. The
 * interceptor and user agent are plain functions that are called while the API client is
 * assembled; they are not injected.
 */
package app.di3

import android.content.Context
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.SettingsStore
import app.bitmap.AndroidConnectivity
import app.bitmap.BuildConfigProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Module
@InstallIn(SingletonComponent::class)
object RequestModule {

    // Replaces the language, accept, user agent and host headers of the outgoing request
    private fun addHeaders(acceptLanguage: String, agent: String, chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        // Removing these headers first means each of them appears exactly once, whatever the
        // caller set.
        val requestBuilder: Request.Builder = original.newBuilder().removeHeader("Accept-Language").removeHeader("Accept").removeHeader("User-Agent").removeHeader("Host").build().newBuilder()

        requestBuilder.addHeader("Accept-Language", acceptLanguage)
        requestBuilder.addHeader("Accept", "*/*")
        requestBuilder.addHeader("User-Agent", agent)
        // Only the host name is used; any port in the URL is left out.
        requestBuilder.addHeader("Host", chain.request().url.host)
        val request = requestBuilder.build()

        return chain.proceed(request)
    }

    fun headerInterceptor(locale: String, ua: String): Interceptor {
        return Interceptor {
            intercept(locale, ua, it)
        }
    }

    private fun intercept(acceptLanguage: String,agent: String, chain: Interceptor.Chain): Response {
        return addHeaders(acceptLanguage,agent, chain)
    }

    fun userAgent(localSettings: SettingsStore, buildConfig: BuildConfigProvider): String {
        // For app name Demo, version code 42 and language EN, this gives "Demo; 42.; en".
        return "${buildConfig.getAppName()}; ${buildConfig.getVersionCode()}.; ${localSettings.getLanguage().lowercase()}"
    }

    @Provides
    @Singleton
    fun loggingInterceptor(config: AppConfig,localSettings: SettingsStore,fileLogger: FileCache,buildConfig: BuildConfigProvider): LoggingInterceptor {
        // Headers and bodies are logged when any one of the four flags is on.
        return LoggingInterceptor(fileLogger, buildConfig.isDebug() || buildConfig.isInternal() || localSettings.isDebugMode() || config.isLogsEnabled())
    }

    @Provides
    fun createLogger(@ApplicationContext context: Context): NetworkState {
        return AndroidConnectivity(context)
    }
}
