/*
 * Builds the app's long-lived objects from concrete classes: configuration from a raw resource,
 * preference-backed settings, coroutine dispatchers, three Room databases and the stores over
 * their DAOs. All but the bitmap renderer and the locale manager are Singleton-scoped, so the
 * graph shares one instance of each; those two are built anew for each injection. Settings, config
 * and the AppDatabase are the roots that most other providers take as parameters, and Hilt builds
 * them first from those dependencies.
 */
package app.di2

import account.AccountQueries
import accounts.AccountsRepoLocalImpl
import android.content.Context
import androidx.room.Room
import api.tags.TagsRepoLocalImpl
import app.api.CityCache
import app.api.CoroutineDispatchers
import app.api.CountSource
import app.api.DateFormatter
import app.api.FileCache
import app.api.PrefsStore
import app.auth.AppConfig
import app.auth.ConfigHostRepository
import app.auth.HostRepository
import app.auth.CountryRepository
import app.auth.PhoneCountryLookup
import app.auth.PreferenceStore
import app.auth.ProfileStorage
import app.auth.SettingsStore
import app.authentication.PeerCredentialsRepo
import app.billet.model.TagQueries
import app.binary.BinaryRepoLocalImpl
import app.bitmap.AppBuildConfig
import app.bitmap.BuildConfigProvider
import app.bitmap.ContentCache
import app.bitmap.MessageBusImpl
import app.bitmap.UpdateChecker
import app.images.ImageStore
import app.location2.LocationProviderImpl
import app.location3.LocationProvider
import app.maproute.MarkerBitmapCache
import app.storage.DatabaseManager
import app.storage.DatabaseManagerImpl
import app.transit.BitmapRenderer
import com.garratro.billet.clientv2.data.config.AppConfigImpl
import com.garratro.billet.clientv2.data.config.CountryAndCityRepoLocal
import com.garratro.billet.clientv2.data.config.DefaultCountryDirectory
import com.garratro.billet.clientv2.data.config.LocaleSettingsManager
import com.garratro.billet.clientv2.data.config.PreferenceStoreImpl
import com.garratro.billet.clientv2.data.config.RepoLoginDataImpl
import com.garratro.billet.clientv2.data.config.SharedPrefsSettings
import com.garratro.billet.clientv2.data.db.AppDatabase
import com.garratro.billet.clientv2.data.db.MapDatabase
import com.garratro.billet.clientv2.data.db.TrainDatabase
import com.saptco.android.afc.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers

/**
 * The app-wide singletons: configuration, settings, the three Room databases and the local
 * stores over them. The di2 *Factory classes call these methods under the same names.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppProviders {

    /**
     * AppConfigImpl is handed the raw app_config resource id together with settings and the build
     * config, so SettingsStore must not itself need AppConfig, or the graph would form a cycle.
     */
    @Provides
    @Singleton
    fun provideAppConfig(
        @ApplicationContext context: Context,
        localSettings: SettingsStore,
        logger: FileCache,
        providerBuildConfig: BuildConfigProvider,
    ): AppConfig = AppConfigImpl(context, localSettings, R.raw.app_config, logger, providerBuildConfig)

    /**
     * The settings take only the context and the logger, so they can be built before config, which
     * depends on them.
     */
    @Provides
    @Singleton
    fun provideSettingsStore(@ApplicationContext context: Context, logger: FileCache): SettingsStore =
        SharedPrefsSettings(context, logger)

    @Provides
    @Singleton
    fun provideBuildConfig(): BuildConfigProvider = AppBuildConfig()

    /**
     * The base URL is passed as a lambda, so the repository can read the stored host whenever it
     * invokes it, rather than a single value captured here.
     */
    @Provides
    @Singleton
    fun provideHostRepository(@ApplicationContext context: Context, settings: SettingsStore): HostRepository =
        ConfigHostRepository(context) { settings.baseHostUrl() }

    @Provides
    @Singleton
    fun provideHelper(): CityCache = ContentCache()

    /**
     * Each property forwards the matching kotlinx.coroutines dispatcher; mainImmediate skips a
     * redispatch when it is already on the main thread.
     */
    @Provides
    @Singleton
    fun provideDispatchers(logger: FileCache): CoroutineDispatchers = object : CoroutineDispatchers {
        override val io = Dispatchers.IO
        override val main = Dispatchers.Main
        override val default = Dispatchers.Default
        override val unconfined = Dispatchers.Unconfined
        override val mainImmediate = Dispatchers.Main.immediate
    }

    /**
     * The name is the database file name, so changing it opens a new empty file. Only this
     * database allows main-thread queries; the map and train databases keep Room's check, which
     * throws on the main thread.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "app_database").allowMainThreadQueries().build()

    @Provides
    @Singleton
    fun provideMapDatabase(@ApplicationContext context: Context): MapDatabase =
        Room.databaseBuilder(context, MapDatabase::class.java, "map_database").build()

    @Provides
    @Singleton
    fun provideTrainDatabase(@ApplicationContext context: Context): TrainDatabase =
        Room.databaseBuilder(context, TrainDatabase::class.java, "train_database").build()

    /**
     * The tag, image, account and country stores all take DAOs from the one AppDatabase, so they
     * share its file.
     */
    @Provides
    @Singleton
    fun provideTagQueries(config: AppConfig, appDb: AppDatabase): TagQueries =
        TagsRepoLocalImpl(config, appDb.nfcTagDao())

    @Provides
    @Singleton
    fun provideImageStore(appDatabase: AppDatabase): ImageStore = BinaryRepoLocalImpl(appDatabase.binaryDao())

    @Provides
    @Singleton
    fun provideAccountQueries(appDb: AppDatabase): AccountQueries = AccountsRepoLocalImpl(appDb)

    @Provides
    @Singleton
    fun provideCountryRepository(
        appDb: AppDatabase,
        dispatchers: CoroutineDispatchers,
        settings: SettingsStore,
    ): CountryRepository = CountryAndCityRepoLocal(appDb.countryCityDao(), dispatchers, settings)

    /**
     * This is the only provider here given all three databases, along with the image store.
     */
    @Provides
    @Singleton
    fun provideDatabaseManager(
        appDb: AppDatabase,
        mapDb: MapDatabase,
        trainDb: TrainDatabase,
        binaryRepo: ImageStore,
        logger: FileCache,
    ): DatabaseManager = DatabaseManagerImpl(appDb, mapDb, trainDb, binaryRepo, logger)

    /**
     * The fully qualified name picks the implementation class, which shares its simple name with
     * the DateFormatter interface imported here.
     */
    @Provides
    @Singleton
    fun provideDateFormatter(
        @ApplicationContext context: Context,
        settings: SettingsStore,
        config: AppConfig,
    ): DateFormatter = app.bitmap.DateFormatter(context, config, settings)

    @Provides
    @Singleton
    fun provideLocationProvider(@ApplicationContext context: Context, logger: FileCache): LocationProvider =
        LocationProviderImpl(context, logger)

    @Provides
    @Singleton
    fun provideCountSource(@ApplicationContext context: Context, logger: FileCache): CountSource =
        UpdateChecker(context, logger)

    /**
     * isMaskAppThumbnail is read once, when this singleton is built, and that value is passed in.
     */
    @Provides
    @Singleton
    fun providePrefsStore(config: AppConfig, logger: FileCache): PrefsStore =
        MessageBusImpl(config.isMaskAppThumbnail, logger)

    @Provides
    @Singleton
    fun providePhoneCountryLookup(
        @ApplicationContext appContext: Context,
        logger: FileCache,
        config: AppConfig,
    ): PhoneCountryLookup = DefaultCountryDirectory(appContext, logger, config)

    @Provides
    @Singleton
    fun provideProfileStorage(@ApplicationContext context: Context): ProfileStorage = RepoLoginDataImpl(context)

    /**
     * Without a scope, each injection point gets its own MarkerBitmapCache.
     */
    @Provides
    fun provideBitmapRenderer(@ApplicationContext appContext: Context): BitmapRenderer = MarkerBitmapCache(appContext)

    /**
     * Takes the PeerCredentialsRepo bound in PeerCredentialsModule, so this store reaches the
     * credentials through that binding.
     */
    @Provides
    @Singleton
    fun providePreferenceStore(@ApplicationContext context: Context, credentials: PeerCredentialsRepo): PreferenceStore =
        PreferenceStoreImpl(context, credentials)

    /**
     * Unscoped as well: each injection creates a new manager over the shared settings and config.
     */
    @Provides
    fun provideLocaleSettingsManager(
        @ApplicationContext context: Context,
        settings: SettingsStore,
        config: AppConfig,
    ): LocaleSettingsManager = LocaleSettingsManager(context, settings, config)
}
