/*
 * Factory for the payment repository: get resolves six dependencies from their providers and
 * passes them to provide, which delegates to PaymentApiModule.INSTANCE.providePaymentRepository.
 * create is a static shortcut for the constructor, and no repository is cached, so every get call
 * goes to the module again.
 */
package app.topup;

import l00.w_2;
import l00.x_2;

/** Factory that provides the payment repository. */
@l00.e_2
@w_2
@x_2
public final class RepoFactory implements l00.h_2<app.payment3.PaymentRepository> {

        /**
         * The six providers are kept in the same order as the parameters of the constructor,
         * create and provide.
         */
        public final l00.t_2<app.api.NetworkState> connectivityProvider;
        public final l00.t_2<app.auth.AppConfig> configProvider;
        public final l00.t_2<PaymentApiModule.PaymentApi> apiServiceProvider;
        public final l00.t_2<app.auth.PreferenceStore> credsRepoProvider;
        public final l00.t_2<account.AccountRepository> repoAccountsProvider;
        public final l00.t_2<app.api.FileCache> loggerProvider;

        public RepoFactory(l00.t_2<app.api.NetworkState> connectivityProvider, l00.t_2<app.auth.AppConfig> configProvider, l00.t_2<PaymentApiModule.PaymentApi> apiServiceProvider, l00.t_2<app.auth.PreferenceStore> credsRepoProvider, l00.t_2<account.AccountRepository> repoAccountsProvider, l00.t_2<app.api.FileCache> loggerProvider) {
            this.connectivityProvider = connectivityProvider;
            this.configProvider = configProvider;
            this.apiServiceProvider = apiServiceProvider;
            this.credsRepoProvider = credsRepoProvider;
            this.repoAccountsProvider = repoAccountsProvider;
            this.loggerProvider = loggerProvider;
        }

        @Override
        public app.payment3.PaymentRepository get() {
            // Providers are resolved left to right in argument order: connectivity, config, API
            // service, preference store, account repository, file cache. Each parameter has a
            // distinct type, so swapping two arguments fails to compile rather than passing a
            // wrong value.
            return provide(connectivityProvider.get(), configProvider.get(), apiServiceProvider.get(), credsRepoProvider.get(), repoAccountsProvider.get(), loggerProvider.get());
        }

        public static RepoFactory create(l00.t_2<app.api.NetworkState> connectivityProvider, l00.t_2<app.auth.AppConfig> configProvider, l00.t_2<PaymentApiModule.PaymentApi> apiServiceProvider, l00.t_2<app.auth.PreferenceStore> credsRepoProvider, l00.t_2<account.AccountRepository> repoAccountsProvider, l00.t_2<app.api.FileCache> loggerProvider) {
            return new RepoFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider, repoAccountsProvider, loggerProvider);
        }

        public static app.payment3.PaymentRepository provide(app.api.NetworkState connectivity, app.auth.AppConfig config, PaymentApiModule.PaymentApi apiService, app.auth.PreferenceStore credsRepo, account.AccountRepository repoAccounts, app.api.FileCache logger) {
            // Arguments go to the module in the order they arrived, and the repository returned is
            // whatever the module builds.
            return PaymentApiModule.INSTANCE.providePaymentRepository(connectivity, config, apiService, credsRepo, repoAccounts, logger);
        }

    }
