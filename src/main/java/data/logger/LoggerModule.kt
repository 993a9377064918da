/*
 * Registers a Hilt module that gives the whole app one shared LoggerImpl as its FileCache. Because
 * there is only one instance, its single mutex guards every log write. Dispatchers.IO runs its
 * blocking file work.
 */
package data.logger

import android.content.Context
import app.api.FileCache
import app.bitmap.BuildConfigProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
internal object LoggerModule {
    @Provides
    @Singleton
    fun provideLogger(
        @ApplicationContext context: Context,
        providerBuildConfig: BuildConfigProvider,
    ): FileCache {
        return LoggerImpl(
            context,
            providerBuildConfig,
            Dispatchers.IO,
        )
    }
}
