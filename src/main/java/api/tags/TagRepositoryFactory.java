/*
 * Dagger factory that assembles the tag repository from eight dependencies. create only wraps the
 * providers in a new factory, while the static provide builds the repository straight from
 * already-resolved values by delegating to NetworkModule.INSTANCE.provideTagRepository. get
 * bridges the two by resolving every provider and passing the results to provide in parameter
 * order.
 */
package api.tags;

import com.garratro.billet.clientv2.data.db.AppDatabase;

import app.api.CoroutineDispatchers;
import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.billet.model.TagQueries;
import app.billet.model.TagRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TagRepositoryFactory implements Factory<TagRepository> {
    /**
     * Providers are stored unresolved; no dependency is fetched until get runs.
     */
    public final Provider<NetworkState> connectivityProvider;
    public final Provider<AppConfig> configProvider;
    public final Provider<NetworkModule.TagsApiService> apiServiceProvider;
    public final Provider<PreferenceStore> credsRepoProvider;
    public final Provider<TagQueries> repoLocalImplProvider;
    public final Provider<AppDatabase> appDbProvider;
    public final Provider<CoroutineDispatchers> dispatchersProvider;
    public final Provider<FileCache> loggerProvider;

    public TagRepositoryFactory(Provider<NetworkState> connectivityProvider, Provider<AppConfig> configProvider, Provider<NetworkModule.TagsApiService> apiServiceProvider, Provider<PreferenceStore> credsRepoProvider, Provider<TagQueries> repoLocalImplProvider, Provider<AppDatabase> appDbProvider, Provider<CoroutineDispatchers> dispatchersProvider, Provider<FileCache> loggerProvider) {
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.repoLocalImplProvider = repoLocalImplProvider;
        this.appDbProvider = appDbProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.loggerProvider = loggerProvider;
    }

    public static TagRepositoryFactory create(Provider<NetworkState> connectivityProvider, Provider<AppConfig> configProvider, Provider<NetworkModule.TagsApiService> apiServiceProvider, Provider<PreferenceStore> credsRepoProvider, Provider<TagQueries> repoLocalImplProvider, Provider<AppDatabase> appDbProvider, Provider<CoroutineDispatchers> dispatchersProvider, Provider<FileCache> loggerProvider) {
        return new TagRepositoryFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider, repoLocalImplProvider, appDbProvider, dispatchersProvider, loggerProvider);
    }

    /**
     * Unlike TagApiServiceFactory.provide, the module result is returned without a null check, so
     * whatever provideTagRepository returns reaches the caller unchanged.
     */
    public static TagRepository provide(NetworkState networkState, AppConfig appConfig, NetworkModule.TagsApiService tagsApiService, PreferenceStore preferenceStore, TagQueries tagQueries, AppDatabase appDatabase, CoroutineDispatchers coroutineDispatchers, FileCache fileCache) {
        NetworkModule networkModule = NetworkModule.INSTANCE;
        return networkModule.provideTagRepository(networkState, appConfig, tagsApiService, preferenceStore, tagQueries, appDatabase, coroutineDispatchers, fileCache);
    }

    @Override
    public TagRepository get() {
        NetworkState networkState = this.connectivityProvider.get();
        AppConfig appConfig = this.configProvider.get();
        NetworkModule.TagsApiService tagsApiService = this.apiServiceProvider.get();
        PreferenceStore preferenceStore = this.credsRepoProvider.get();
        TagQueries tagQueries = this.repoLocalImplProvider.get();
        AppDatabase appDatabase = this.appDbProvider.get();
        CoroutineDispatchers coroutineDispatchers = this.dispatchersProvider.get();
        FileCache fileCache = this.loggerProvider.get();
        return provide(networkState, appConfig, tagsApiService, preferenceStore, tagQueries, appDatabase, coroutineDispatchers, fileCache);
    }
}
