/*
 * Builds an ImageSource2 by resolving six injected providers and passing their values in a fixed
 * order to BinaryModule.INSTANCE.provideBinaryRepo. The create method and the constructor only
 * keep the providers, and get() does all the resolving. The BinaryApi is one of the inputs, so
 * whatever supplies that provider must be available before a repository can be built.
 */
package app.binary;

import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.images.ImageSource2;
import app.images.ImageStore;
import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2
public final class RepositoryFactory implements h_2<ImageSource2> {
    public final t_2<NetworkState> connectivityProvider;
    public final t_2<AppConfig> configProvider;
    public final t_2<BinaryModule.BinaryApi> apiServiceProvider;
    public final t_2<PreferenceStore> credsRepoProvider;
    public final t_2<ImageStore> repoLocalProvider;
    public final t_2<FileCache> loggerProvider;

    /**
     * Only assigns the providers, so building this factory makes no provider lookups and cannot
     * fail on a missing dependency.
     */
    public RepositoryFactory(t_2<NetworkState> connectivityProvider, t_2<AppConfig> configProvider,
                             t_2<BinaryModule.BinaryApi> apiServiceProvider, t_2<PreferenceStore> credsRepoProvider,
                             t_2<ImageStore> repoLocalProvider, t_2<FileCache> loggerProvider) {
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.repoLocalProvider = repoLocalProvider;
        this.loggerProvider = loggerProvider;
    }

    public static RepositoryFactory create(t_2<NetworkState> connectivityProvider, t_2<AppConfig> configProvider,
                                           t_2<BinaryModule.BinaryApi> apiServiceProvider, t_2<PreferenceStore> credsRepoProvider,
                                           t_2<ImageStore> repoLocalProvider, t_2<FileCache> loggerProvider) {
        return new RepositoryFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider,
                repoLocalProvider, loggerProvider);
    }

    /**
     * Static entry point that needs no providers; its arguments map by position onto
     * provideBinaryRepo, so any reordering here has to match that method's parameter order.
     */
    public static ImageSource2 provideRepository(NetworkState connectivity, AppConfig config, BinaryModule.BinaryApi apiService,
                                                  PreferenceStore credsRepo, ImageStore repoLocal, FileCache logger) {
        return BinaryModule.INSTANCE.provideBinaryRepo(connectivity, config, apiService, credsRepo, repoLocal, logger);
    }

    @Override
    public ImageSource2 get() {
        // Calls each provider's get() once per invocation, left to right in argument order; if one
        // throws, the later providers are not consulted and provideBinaryRepo never runs.
        return provideRepository(this.connectivityProvider.get(), this.configProvider.get(), this.apiServiceProvider.get(),
                this.credsRepoProvider.get(), this.repoLocalProvider.get(), this.loggerProvider.get());
    }
}
