/*
 * Builds AccountRepository instances from seven injected providers. get pulls one value from each
 * provider and passes them to provideRepository, which only delegates to
 * AccountModule.INSTANCE.getProvideAccountRepository. create is a static alias for the
 * constructor. Whether callers share one repository depends on AccountModule and on the providers.
 */
package accounts;

import account.AccountQueries;
import account.AccountRepository;

import app.api.FileCache;
import app.api.NetworkState;

import com.garratro.billet.clientv2.data.db.AppDatabase;

import app.auth.AppConfig;
import app.auth.PreferenceStore;

import l00.t_2;
import l00.w_2;
import l00.x_2;

@l00.e_2
@w_2
@x_2
public final class AccountRepositoryFactory implements l00.h_2<AccountRepository> {
   /**
    * Each provider is resolved only inside get, so nothing is fetched when the factory is built.
    */
   public final t_2<NetworkState> connectivityProvider;
   public final t_2<AppConfig> configProvider;
   public final t_2<AccountModule.AccountApi> apiServiceProvider;
   public final t_2<PreferenceStore> credsRepoProvider;
   public final t_2<AccountQueries> repoLocalProvider;
   public final t_2<AppDatabase> appDbProvider;
   public final t_2<FileCache> loggerProvider;

   /**
    * Arguments are stored unchanged; their order must match the parameter order of
    * provideRepository and getProvideAccountRepository.
    */
   public AccountRepositoryFactory(t_2<NetworkState> connectivity, t_2<AppConfig> config, t_2<AccountModule.AccountApi> api, t_2<PreferenceStore> credsRepo, t_2<AccountQueries> repoLocal, t_2<AppDatabase> appDb, t_2<FileCache> logger) {
      this.connectivityProvider = connectivity;
      this.configProvider = config;
      this.apiServiceProvider = api;
      this.credsRepoProvider = credsRepo;
      this.repoLocalProvider = repoLocal;
      this.appDbProvider = appDb;
      this.loggerProvider = logger;
   }

   public static AccountRepositoryFactory create(t_2<NetworkState> connectivityProvider, t_2<AppConfig> configProvider, t_2<AccountModule.AccountApi> apiServiceProvider, t_2<PreferenceStore> credsRepoProvider, t_2<AccountQueries> repoLocalProvider, t_2<AppDatabase> appDbProvider, t_2<FileCache> loggerProvider) {
      return new AccountRepositoryFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider, repoLocalProvider, appDbProvider, loggerProvider);
   }

   /**
    * Callable without a factory instance when all seven dependencies are already at hand; it adds
    * nothing beyond the delegated call.
    */
   public static AccountRepository provideRepository(NetworkState connectivity, AppConfig config, AccountModule.AccountApi apiService, PreferenceStore credsRepo, AccountQueries repoLocal, AppDatabase appDb, FileCache logger) {
      AccountRepository repository = AccountModule.INSTANCE.getProvideAccountRepository(connectivity, config, apiService, credsRepo, repoLocal, appDb, logger);
      return repository;
   }

   @Override
   public AccountRepository get() {
      // The providers are asked in the same fixed order on every call, and no resolved value is
      // cached, so each get call can receive fresh dependencies.
      NetworkState connectivity = this.connectivityProvider.get();
      AppConfig config = this.configProvider.get();
      AccountModule.AccountApi apiService = this.apiServiceProvider.get();
      PreferenceStore credsRepo = this.credsRepoProvider.get();
      AccountQueries repoLocal = this.repoLocalProvider.get();
      AppDatabase appDb = this.appDbProvider.get();
      FileCache logger = this.loggerProvider.get();
      return provideRepository(connectivity, config, apiService, credsRepo, repoLocal, appDb, logger);
   }
}
