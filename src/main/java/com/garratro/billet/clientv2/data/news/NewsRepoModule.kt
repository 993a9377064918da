/*
 * Supplies the news data sources to Hilt for activity, fragment and ViewModel components. The
 * remote CityNewsSource is built from network, config, credential and settings dependencies, and
 * the local NewsDao wraps the database's newsDao(). Neither provider has a scope, so each
 * injection gets a new instance.
 */
package com.garratro.billet.clientv2.data.news

import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.di3.BearerRetrofitHolder
import app.news.CityNewsSource
import app.news.NewsDao
import com.garratro.billet.clientv2.data.db.AppDatabase

@dagger.Module
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent::class, dagger.hilt.android.components.FragmentComponent::class, dagger.hilt.android.components.ViewModelComponent::class)
object NewsRepoModule {
    /**
     * Arguments are passed by position in the constructor's order, which differs from this
     * parameter list.
     */
    @dagger.Provides
    fun provideNewsItemRepo(
        retrofitBearer: BearerRetrofitHolder,
        connectivity: NetworkState,
        config: AppConfig,
        credsRepo: PreferenceStore,
        settings: SettingsStore,
        logger: FileCache,
    ): CityNewsSource = NewsItemRepoRemoteImpl(
        connectivity, config, retrofitBearer, credsRepo, settings, logger
    )

    @dagger.Provides
    fun provideNewsItemLocalRepo(
        appDb: AppDatabase,
        settings: SettingsStore,
        logger: FileCache,
        dispatchers: CoroutineDispatchers,
    ): NewsDao = NewsRepoLocalImpl(appDb.newsDao(), settings, logger, dispatchers)
}
