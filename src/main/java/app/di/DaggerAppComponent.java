/*
 * Builds and connects the app's object graph for Hilt. One application-wide component owns lazily
 * built shared objects, and child components for services, retained activity state, activities,
 * view models, fragments and views reach into it. Each shared field holds a provider whose get()
 * switches on a numeric id, calls a module factory and pulls that factory's inputs through the
 * same fields, so objects are built on first request and not in declaration order. Repository and
 * API helpers in the child components call their module factories on every call, so each caller
 * gets a fresh repository wrapped around the shared objects. Builders take one required Android
 * object, reject null and construct the matching child component with references to its parents.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.about.AboutViewModel;
import app.about.AboutViewModelBindsKey;
import app.about.AboutViewModelKeyModuleKey;
import app.accountdata.AccountApiFactory;
import app.accountdata.AccountRepositoryModule;
import account.AccountQueries;
import account.AccountRepository;
import app.api.AssetsRepository;
import app.api.CityCache;
import app.api.CoroutineDispatchers;
import app.api.CountSource;
import app.api.FileCache;
import app.api.ImageProcessor;
import app.api.NetworkState;
import app.api.PrefsStore;
import app.api.RemoteUtils;
import app.auth.ApiRepository;
import app.auth.AppConfig;
import app.auth.CountryRepository;
import app.auth.HostRepository;
import app.auth.LocalRepository;
import app.auth.PhoneCountryLookup;
import app.auth.PreferenceStore;
import app.auth.ProfileStorage;
import app.auth.ServiceRepository;
import app.auth.SettingsStore;
import app.auth.StringListSource;
import app.auth.SyncRepository;
import app.balance.BalanceViewModel;
import app.balance.BalanceViewModelBindsKey;
import app.balance.BalanceViewModelKeyModuleKey;
import app.cards.di.CardsViewModel;
import app.cards.CardsViewModelBindsKey;
import app.cards.CardsViewModelKeyModuleKey;
import app.catalog.CatalogRepository;
import app.catalogdata.CatalogApiFactory;
import app.catalogdata.CatalogRepositoryModule;
import app.catalogsearch.CatalogSearchFragment;
import app.catalogui.CatalogFragment;
import app.catalogui.CatalogViewModel;
import app.catalogui.CatalogViewModelBindsKey;
import app.catalogui.CatalogViewModelKeyModuleKey;
import app.cities.CitiesFragment;
import app.cities.CityPickerFragment;
import app.credentials.CredentialsFragment;
import app.credentials.CredentialsHostFragment;
import app.credentials.CredentialsInfoFragment;
import app.credentials.CredentialsSetupFragment;
import app.authentication.PeerCredentialsRepo;
import app.authentication.PeerCredentialsRepoImpl;
import app.storage.DatabaseManager;
import app.di.annotations.IgnorableResult;
import app.di.builders.ActivityComponentBuilder;
import app.di.builders.ActivityRetainedComponentBuilder;
import app.di.builders.FragmentComponentBuilder;
import app.di.builders.ServiceComponentBuilder;
import app.di.builders.ViewComponentBuilder;
import app.di.builders.ViewModelComponentBuilder;
import app.di.builders.ViewWithFragmentComponentBuilder;
import app.di.collect.FixedMap;
import app.di.collect.PackedMap;
import app.di.collect.Sets;
import app.di.context.ApplicationContextModule;
import app.di.internal.ClassKeyMap;
import app.di.internal.GeneratedMarker;
import app.di.internal.Preconditions;
import app.di.internal.Provider2;
import app.di.internal.ProviderCache;
import app.di.lifecycle.RetainedLifecycle;
import app.di.lifecycle.ViewModelLifecycle;
import app.di.managers.SavedStateHandleHolder;
import trips.EventDetailsFragment;
import trips2.EventDetailsViewModel;
import app.eventdetails.EventDetailsViewModelBindsKey;
import app.eventdetails.EventDetailsViewModelKeyModuleKey;
import trips.EventListFragment;
import trips2.EventListViewModel;
import app.eventlist.EventListViewModelBindsKey;
import app.eventlist.EventListViewModelKeyModuleKey;
import app.events.EventRepository;
import app.fares.FareRepository;
import app.fares.FareService;
import app.fareui.FareDetailsFragment;
import app.fareui.FareFragment;
import app.fareui.FareListFragment;
import app.fareui.FarePurchaseFragment;
import app.fareui.FaresViewModel;
import app.fareui.FaresViewModelBindsKey;
import app.fareui.FaresViewModelKeyModuleKey;
import payment.state.FlagGroup;
import app.gallery.GalleryFragment;
import app.gallery.GalleryViewModel;
import app.gallery.GalleryViewModelBindsKey;
import app.gallery.GalleryViewModelKeyModuleKey;
import app.hce.HceFragment;
import app.nfc3.HceReceiverName;
import app.hce.HceViewModel;
import app.hce.HceViewModelBindsKey;
import app.hce.HceViewModelKeyModuleKey;
import app.help.HelpDetailsFragment;
import app.help.HelpFragment;
import app.help.HelpTopicFragment;
import app.history.HistoryDetailsFragment;
import app.history.HistoryEmptyFragment;
import app.history.HistoryFragment;
import app.history.HistoryListFragment;
import app.history.HistoryViewModel;
import app.history.HistoryViewModelBindsKey;
import app.history.HistoryViewModelKeyModuleKey;
import app.home.HomeViewModel;
import app.home.HomeViewModelBindsKey;
import app.home.HomeViewModelKeyModuleKey;
import app.imagedata.ImageApiFactory;
import app.imagedata.ImageRepositoryModule;
import app.images.ImageRepository;
import app.images.ImageStore;
import app.info.InfoFragment;
import app.journeys.JourneyDetailsViewModel;
import app.journeys.JourneyDetailsViewModelBindsKey;
import app.journeys.JourneyDetailsViewModelKeyModuleKey;
import app.journeys.JourneyHistoryViewModel;
import app.journeys.JourneyHistoryViewModelBindsKey;
import app.journeys.JourneyHistoryViewModelKeyModuleKey;
import app.journeys.JourneyListViewModel;
import app.journeys.JourneyListViewModelBindsKey;
import app.journeys.JourneyListViewModelKeyModuleKey;
import app.journeys.JourneyParams;
import app.journeys.JourneyParamsFactory;
import app.journeys.JourneyViewModel;
import app.journeys.JourneyViewModelBindsKey;
import app.journeys.JourneyViewModelKeyModuleKey;
import app.legal.LegalDetailsFragment;
import app.legal.LegalFragment;
import app.location3.LocationProvider;
import data.logger.LoggerModule;
import app.login.LoginViewModel;
import app.login.LoginViewModelBindsKey;
import app.login.LoginViewModelKeyModuleKey;
import app.mapdata.MapApiFactory;
import app.mapdata.MapRepositoryModule;
import app.maps.MapLocalSource;
import app.maps.MapRepository;
import app.mapui.MapFragment;
import app.mapui.MapInfoFragment;
import app.mapui.MapRouteViewModel;
import app.mapui.MapRouteViewModelBindsKey;
import app.mapui.MapRouteViewModelKeyModuleKey;
import app.mapui.MapSearchViewModel;
import app.mapui.MapSearchViewModelBindsKey;
import app.mapui.MapSearchViewModelKeyModuleKey;
import app.mapui.MapSettingsFragment;
import app.mapui.MapViewFragment;
import app.hilt.MapViewModel;
import app.mapui.MapViewModelBindsKey;
import app.mapui.MapViewModelKeyModuleKey;
import app.media.ContentHelper;
import app.messages.MessagesFragment;
import app.di3.ApiClientFactory;
import app.di3.BasicRetrofitHolder;
import app.di3.BearerRetrofitHolder;
import app.di3.LoggingInterceptor;
import app.network.NetworkModule;
import app.di3.RequestModule;
import app.network.ServiceModule;
import app.news.NewsLocalRepository;
import app.news.NewsRemoteRepository;
import app.newsui.NewsDetailsFragment;
import app.newsui.NewsFragment;
import app.newsui.NewsListFragment;
import app.news2.NewsViewModel;
import app.newsui.NewsViewModelBindsKey;
import app.newsui.NewsViewModelKeyModuleKey;
import app.nfc2.NfcTagReader;
import app.nfc.NfcRepoFactory;
import app.notices.NoticesFragment;
import app.onboarding.OnboardingFragment;
import app.orderdata.OrderApiFactory;
import app.orderdata.OrderRepositoryModule;
import app.orders.OrderRepository;
import app.orderui.OrderDetailsFragment;
import app.orderui.OrderFragment;
import app.orderui.OrderViewModel;
import app.orderui.OrderViewModelBindsKey;
import app.orderui.OrderViewModelKeyModuleKey;
import app.phone.PhoneViewModel;
import app.phone.PhoneViewModelBindsKey;
import app.phone.PhoneViewModelKeyModuleKey;
import app.photos.PhotosFragment;
import app.profile.ProfileModule;
import app.di.modules.UserApiDefs;
import app.profileui.AccountFragment;
import app.profileui.AvatarEditFragment;
import app.profileui.AvatarFragment;
import app.profileui.AvatarPickerFragment;
import app.profileui.CityProfileFragment;
import app.profileui.FlagsFragment;
import app.profileui.PhoneFragment;
import app.profileui.PhotoFragment;
import app.profileui.ProfileEditFragment;
import app.profileui.ProfileFragment;
import app.profileui.ProfileInfoFragment;
import app.profileui.ProfileSettingsFragment;
import app.profileui.ProfileViewModel;
import app.profileui.ProfileViewModelBindsKey;
import app.profileui.ProfileViewModelKeyModuleKey;
import app.di2.AppProviders;
import app.di2.BuildConfigFactory;
import app.di2.HelperFactory;
import app.billet.injection.FcmTokenUploader;
import app.billet.injection.PushNotificationHandler;
import app.qr.QrRepository;
import app.bitmap.BuildConfigProvider;
import app.bitmap.ProvideBasicApiFactory;
import app.bitmap.ProvideBearerApiFactory;
import app.remote.RemoteUtilsModule;
import app.remote.RepositoryModule;
import app.remoteconfig.RemoteConfigRepository;
import app.remoteconfigdata.RemoteConfigModule;
import app.resourcedata.ResourceModule;
import app.resources.ResourceRepository;
import app.scanner.ScannerFragment;
import app.servicepicker.ServicePickerViewModel;
import app.servicepicker.ServicePickerViewModelBindsKey;
import app.servicepicker.ServicePickerViewModelKeyModuleKey;
import app.services.ServicesViewModel;
import app.services.ServicesViewModelBindsKey;
import app.services.ServicesViewModelKeyModuleKey;
import app.session.SessionViewModel;
import app.session.SessionViewModelBindsKey;
import app.session.SessionViewModelKeyModuleKey;
import app.settings.AppSettingsViewModel;
import app.settings.AppSettingsViewModelBindsKey;
import app.settings.AppSettingsViewModelKeyModuleKey;
import app.settings.PreferencesViewModel;
import app.settings.PreferencesViewModelBindsKey;
import app.settings.PreferencesViewModelKeyModuleKey;
import app.settings.SettingsViewModel;
import app.settings.SettingsViewModelBindsKey;
import app.settings.SettingsViewModelKeyModuleKey;
import app.start.StartConfigFragment;
import app.start.StartSettingsFragment;
import app.support.SupportViewModel;
import app.support.SupportViewModelBindsKey;
import app.support.SupportViewModelKeyModuleKey;
import app.tagdata.TagApiFactory;
import app.tagdata.TagRepositoryModule;
import app.billet.model.TagQueries;
import app.billet.model.TagRepository;
import app.tagui.TagAssetsFragment;
import app.tagui.TagDetailsFragment;
import app.tagui.TagDetailsViewModel;
import app.tagui.TagDetailsViewModelBindsKey;
import app.tagui.TagDetailsViewModelKeyModuleKey;
import app.tagui.TagFragment;
import app.tagui.TagInfoFragment;
import app.tagui.TagListViewModel;
import app.tagui.TagListViewModelBindsKey;
import app.tagui.TagListViewModelKeyModuleKey;
import app.tagui.TagReadFragment;
import app.tagui.TagScanFragment;
import app.tagui.TagSettingsFragment;
import app.tickets.TicketListViewModel;
import app.tickets.TicketListViewModelBindsKey;
import app.tickets.TicketListViewModelKeyModuleKey;
import app.tickets.TicketsFragment;
import app.tickets.TicketsViewModel;
import app.tickets.TicketsViewModelBindsKey;
import app.tickets.TicketsViewModelKeyModuleKey;
import auth.TokenApi;
import app.token.TokenRepository;
import app.topup.TopupRepository;
import app.topupdata.TopupApiFactory;
import app.topupdata.TopupRepositoryModule;
import app.topupui.TopupFragment;
import app.traindata.TrainApiFactory;
import app.traindata.TrainRepositoryModule;
import app.trains.TrainRepository;
import app.profile.ProfileRepository;

import com.garratro.billet.clientv2.ActivitySplash;
import com.garratro.billet.clientv2.App;
import com.garratro.billet.clientv2.HostDialogFragment;
import com.garratro.billet.clientv2.HostFragment;
import viewmodel.MainViewModel;
import com.garratro.billet.clientv2.data.db.AppDatabase;
import com.garratro.billet.clientv2.data.db.MapDatabase;
import com.garratro.billet.clientv2.data.db.TrainDatabase;
import com.garratro.billet.clientv2.data.events.EventsApiFactory;
import com.garratro.billet.clientv2.data.events.EventsModule;
import com.garratro.billet.clientv2.data.fares.FaresApiFactory;
import com.garratro.billet.clientv2.data.fares.FaresModule;
import com.garratro.billet.clientv2.data.news.NewsModule;
import com.garratro.billet.clientv2.data.qr.QrModule;
import com.garratro.billet.clientv2.transport.MessagingService;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Entry point of the graph. Callers start from builder(), supply an ApplicationContextModule and
 * receive the application component, and every other component class below is reached from that
 * instance through its builder methods.
 */
@GeneratedMarker
public final class DaggerAppComponent {
    /**
     * Returns a builder with no module stored. Its build() hands the empty field to
     * Preconditions.checkBuilderRequirement unless setApplicationContextModule has stored a module
     * first.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder(0);
    }

    /**
     * Collects the single input the application component needs. build() passes the module
     * reference held at that moment to the component's constructor, so calling the setter again
     * after build() changes the builder only and leaves an existing component untouched.
     */
    public static final class AppComponentBuilder {
        public ApplicationContextModule applicationContextModule;

        public AppComponentBuilder() {}

        /**
         * Objects.requireNonNull throws NullPointerException for a null module, so after any
         * successful call the field is non-null. Returning this allows chaining, as in
         * builder().setApplicationContextModule(module).build().
         */
        public AppComponentBuilder setApplicationContextModule(ApplicationContextModule module) {
            Objects.requireNonNull(module);
            this.applicationContextModule = module;
            return this;
        }

        /**
         * Because the setter refuses null, the field checked here is null only when the setter was
         * never called. Each call constructs a separate component with its own provider objects,
         * so two build() calls give two independent object graphs that share only the module
         * reference.
         */
        public AppComponents.ApplicationComponent build() {
            Preconditions.checkBuilderRequirement(this.applicationContextModule, ApplicationContextModule.class);
            return new AppComponentImpl(this.applicationContextModule);
        }

        public AppComponentBuilder(SyntheticMarker marker) {}

        public AppComponentBuilder(int marker) {}
    }

    /**
     * Application-scoped component. Each Provider2 field wraps a SingletonProvider tagged with an
     * id, and the public getters and every child component read shared objects only through these
     * fields. The child components keep a reference to this instance, so anything they read from
     * these fields is the same for every child component built from it.
     */
    public static final class AppComponentImpl extends AppComponents.ApplicationComponent {
        public Provider2<ImageStore> imageStore;
        public Provider2<ProfileRepository> profileRepository;
        public Provider2<MapDatabase> mapDatabase;
        public Provider2<TrainDatabase> trainDatabase;
        public Provider2<DatabaseManager> databaseManager;
        public Provider2<LocationProvider> locationProvider;
        public Provider2<FlagGroup> flagGroup;
        public Provider2<CountSource> countSource;
        /**
         * Holds the raw SingletonProvider with id 32 without the cache wrapper. A get() on this
         * field runs case 32 again and constructs a new PeerCredentialsRepoImpl each time.
         * Consumers in this class, such as MainViewModel, read the interface field below instead.
         */
        public Provider2<PeerCredentialsRepoImpl> peerCredentialsRepoImpl;
        /**
         * Wraps the very same SingletonProvider object as the field above, passed through
         * ProviderCache.cache. This is the field that child components read when they need the
         * credentials repository.
         */
        public Provider2<PeerCredentialsRepo> peerCredentialsRepo;
        public Provider2<FcmTokenUploader> fcmTokenUploader;
        public Provider2<PushNotificationHandler> pushNotificationHandler;
        public Provider2<BuildConfigProvider> buildConfigProvider;
        public Provider2<FileCache> fileCache;
        public Provider2<SettingsStore> settingsStore;
        public Provider2<AppConfig> appConfig;
        public Provider2<AppDatabase> appDatabase;
        public Provider2<CoroutineDispatchers> coroutineDispatchers;
        public Provider2<CountryRepository> countryRepository;
        public Provider2<StringListSource> stringListSource;
        public Provider2<PreferenceStore> preferenceStore;
        public Provider2<NfcTagReader> nfcTagReader;
        public Provider2<PrefsStore> prefsStore;
        public Provider2<CityCache> cityCache;
        public Provider2<AssetsRepository> assetsRepository;
        public Provider2<ImageProcessor> imageProcessor;
        public Provider2<TagQueries> tagQueries;
        public Provider2<AccountQueries> accountQueries;
        public Provider2<PhoneCountryLookup> phoneCountryLookup;
        public Provider2<ProfileStorage> profileStorage;
        public Provider2<LoggingInterceptor> loggingInterceptor;
        public Provider2<BasicRetrofitHolder> basicRetrofitHolder;
        public Provider2<HostRepository> hostRepository;
        public Provider2<TokenApi> tokenApi;
        public Provider2<BearerRetrofitHolder> bearerRetrofitHolder;
        public Provider2<ProfileModule.UserApi> userApi;
        /**
         * Same reference as this, handed to every SingletonProvider and child builder so they can
         * read this component's fields when their get() or build() runs.
         */
        public final AppComponentImpl self = this;
        /**
         * Supplies the application Context. Cases read applicationContextModule.context inside
         * get(), so the context is read at the moment a dependent object is first built and not
         * when the component is constructed.
         */
        public final ApplicationContextModule applicationContextModule;

        /**
         * The module is stored first, then both init methods create and wrap provider objects
         * without calling get() on them. Building a real object therefore starts only when a
         * getter or a child component first asks for one. Splitting the setup into two methods
         * changes nothing about the result; the second method only continues the list of fields.
         */
        public AppComponentImpl(ApplicationContextModule applicationContextModuleParam) {
            super(0);
            this.applicationContextModule = applicationContextModuleParam;
            initProviders1(applicationContextModuleParam);
            initProviders2(applicationContextModuleParam);
        }

        /**
         * Static form of reading the module field on the given component, for code that holds a
         * component reference but not the field.
         */
        public static ApplicationContextModule getApplicationContextModule(AppComponentImpl component) {
            return component.applicationContextModule;
        }

        /**
         * Each public getter delegates to its cached provider field, and the first call for a type
         * triggers that type's switch case along with that case's own chain of lookups. Here case
         * 15 first asks appDatabase, so the first call also builds case 5 from the Context.
         */
        @Override
        public AccountQueries getAccountQueries() {
            return accountQueries.get();
        }

        /**
         * Case 0 reads settingsStore, fileCache and buildConfigProvider in that order. On the
         * first call, settingsStore runs case 1, which asks fileCache (case 2), which asks
         * buildConfigProvider (case 3). The objects are therefore built in the order 3, 2, 1, 0,
         * and the later fileCache and buildConfigProvider lookups in case 0 reuse the cached
         * results.
         */
        @Override
        public AppConfig getAppConfig() {
            return appConfig.get();
        }

        /**
         * Runs case 14 on first use. That case needs appConfig (case 0) and appDatabase (case 5),
         * so a first call may build the whole case 3, 2, 1, 0 chain before the tag queries object
         * itself.
         */
        @Override
        public TagQueries getTagQueries() {
            return tagQueries.get();
        }

        /**
         * Returns a new ServiceCBuilder tied to this component on every call. The caller must set
         * a Service on it before build(), because build() checks that the field is set.
         */
        @Override
        public ServiceComponentBuilder getServiceComponentBuilder() {
            return new ServiceCBuilder(self);
        }

        /**
         * Case 1 builds this from the Context and fileCache, so the first call also builds case 2
         * and, through it, case 3.
         */
        @Override
        public SettingsStore getSettingsStore() {
            return settingsStore.get();
        }

        /**
         * Case 2 produces this value from LoggerModule.provideLogger with the Context and the
         * build config provider. Most switch cases read fileCache, so it is usually among the
         * first objects built.
         */
        @Override
        public FileCache getFileCache() {
            return fileCache.get();
        }

        /**
         * Returns Sets.emptySet() without touching any provider, so callers that iterate the
         * result see no Boolean values.
         */
        @Override
        public Set<Boolean> getFlags() {
            return Sets.emptySet();
        }

        /**
         * Case 10 combines appConfig and fileCache through provideAuthHelper. The first call can
         * therefore trigger the appConfig chain before this object is built.
         */
        @Override
        public PrefsStore getPrefsStore() {
            return prefsStore.get();
        }

        /**
         * Case 4 needs appDatabase, coroutineDispatchers and settingsStore but no Context of its
         * own. Its inputs supply the Context indirectly through cases 5 and 1.
         */
        @Override
        public CountryRepository getCountryRepository() {
            return countryRepository.get();
        }

        /**
         * Case 12 asks assetsRepository (case 13) before building, which is why initProviders1
         * assigns assetsRepository on the line before imageProcessor even though its id is higher.
         */
        @Override
        public ImageProcessor getImageProcessor() {
            return imageProcessor.get();
        }

        /**
         * Case 16 builds this from the Context, fileCache and appConfig through provideAppState.
         */
        @Override
        public PhoneCountryLookup getPhoneCountryLookup() {
            return phoneCountryLookup.get();
        }

        @Override
        public void injectApp(App app) {}

        /**
         * Case 7 reads settingsStore and then appConfig. Since appConfig itself reads
         * settingsStore, the second lookup reuses the cached settings object.
         */
        @Override
        public StringListSource getStringListSource() {
            return stringListSource.get();
        }

        /**
         * Case 8 passes the Context and fileCache to provideNetworkHelper. Many repository helpers
         * in the child components read this field.
         */
        @Override
        public PreferenceStore getPreferenceStore() {
            return preferenceStore.get();
        }

        /**
         * Case 9 passes the Context, settings, file cache and the class name string from
         * HceReceiverName to NfcRepoFactory.create. The string is read each time the case runs.
         */
        @Override
        public NfcTagReader getNfcTagReader() {
            return nfcTagReader.get();
        }

        /**
         * Case 11 calls HelperFactory.provideHelper with no inputs, so the first call builds
         * nothing else.
         */
        @Override
        public CityCache getCityCache() {
            return cityCache.get();
        }

        /**
         * Returns a new builder on every call. The caller must supply a SavedStateHandleHolder
         * before build(), and each build() creates a separate retained component that shares this
         * component's singletons.
         */
        @Override
        public ActivityRetainedComponentBuilder getActivityRetainedComponentBuilder() {
            return new ActivityRetainedCBuilder(self);
        }

        /**
         * Not cached. Every call reads the Context and asks AppProviders for a content helper
         * again, so MapViewModel, MapSearchViewModel, MapViewFragment and MapFragment each receive
         * the result of a separate call.
         */
        public ContentHelper contentHelper() {
            Context context = applicationContextModule.context;
            Preconditions.checkNotNull(context);
            return AppProviders.INSTANCE.provideContentHelper(context);
        }

        /**
         * Built fresh on every call from the shared basic Retrofit holder, a newly created network
         * state and three cached singletons. mapRepository() in the child components calls this,
         * so each map repository gets its own api repository.
         */
        public ApiRepository apiRepository() {
            BasicRetrofitHolder holder = basicRetrofitHolder.get();
            NetworkState state = networkState();
            AppConfig config = appConfig.get();
            SettingsStore settings = settingsStore.get();
            FileCache cache = fileCache.get();
            return NetworkModule.INSTANCE.provideApiRepository(holder, state, config, settings, cache);
        }

        /**
         * Like apiRepository() but also passes dispatchers and the app database to
         * provideSyncRepository. MainViewModel, HomeViewModel and CredentialsSetupFragment each
         * trigger a separate call.
         */
        public SyncRepository syncRepository() {
            BasicRetrofitHolder holder = basicRetrofitHolder.get();
            NetworkState state = networkState();
            AppConfig config = appConfig.get();
            SettingsStore settings = settingsStore.get();
            FileCache cache = fileCache.get();
            CoroutineDispatchers dispatchers = coroutineDispatchers.get();
            AppDatabase database = appDatabase.get();
            return NetworkModule.INSTANCE.provideSyncRepository(holder, state, config, settings, cache, dispatchers, database);
        }

        /**
         * Calls RequestModule.createLogger with the Context on every call, with no field holding
         * the result. A single repository build can therefore create several network states:
         * mapRepository() calls this directly and again through apiRepository(), giving two for
         * one map repository.
         */
        public NetworkState networkState() {
            Context context = applicationContextModule.context;
            Preconditions.checkNotNull(context);
            return RequestModule.INSTANCE.createLogger(context);
        }

        /**
         * The ids select switch cases, and the assignment order does not. This method assigns each
         * binding after the ones its case reads (buildConfigProvider, then fileCache, then
         * settingsStore, then appConfig), while the ids are numbered differently. To change a
         * binding, edit the case whose number matches the id passed here.
         */
        public final void initProviders1(final ApplicationContextModule applicationContextModuleParam) {
            this.buildConfigProvider = ProviderCache.cache(new SingletonProvider<>(self, 3));
            this.fileCache = ProviderCache.cache(new SingletonProvider<>(self, 2));
            this.settingsStore = ProviderCache.cache(new SingletonProvider<>(self, 1));
            this.appConfig = ProviderCache.cache(new SingletonProvider<>(self, 0));
            this.appDatabase = ProviderCache.cache(new SingletonProvider<>(self, 5));
            this.coroutineDispatchers = ProviderCache.cache(new SingletonProvider<>(self, 6));
            this.countryRepository = ProviderCache.cache(new SingletonProvider<>(self, 4));
            this.stringListSource = ProviderCache.cache(new SingletonProvider<>(self, 7));
            this.preferenceStore = ProviderCache.cache(new SingletonProvider<>(self, 8));
            this.nfcTagReader = ProviderCache.cache(new SingletonProvider<>(self, 9));
            this.prefsStore = ProviderCache.cache(new SingletonProvider<>(self, 10));
            this.cityCache = ProviderCache.cache(new SingletonProvider<>(self, 11));
            this.assetsRepository = ProviderCache.cache(new SingletonProvider<>(self, 13));
            this.imageProcessor = ProviderCache.cache(new SingletonProvider<>(self, 12));
            this.tagQueries = ProviderCache.cache(new SingletonProvider<>(self, 14));
            this.accountQueries = ProviderCache.cache(new SingletonProvider<>(self, 15));
            this.phoneCountryLookup = ProviderCache.cache(new SingletonProvider<>(self, 16));
            this.profileStorage = ProviderCache.cache(new SingletonProvider<>(self, 17));
            this.loggingInterceptor = ProviderCache.cache(new SingletonProvider<>(self, 19));
            this.basicRetrofitHolder = ProviderCache.cache(new SingletonProvider<>(self, 21));
            this.hostRepository = ProviderCache.cache(new SingletonProvider<>(self, 22));
            this.tokenApi = ProviderCache.cache(new SingletonProvider<>(self, 20));
            this.bearerRetrofitHolder = ProviderCache.cache(new SingletonProvider<>(self, 18));
            this.userApi = ProviderCache.cache(new SingletonProvider<>(self, 24));
            this.imageStore = ProviderCache.cache(new SingletonProvider<>(self, 25));
        }

        /**
         * The raw Provider2 cast on the peerCredentials line lets the provider built for
         * PeerCredentialsRepoImpl be cached and stored as a Provider2 of the interface type. The
         * SuppressWarnings covers that raw, unchecked conversion.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public final void initProviders2(final ApplicationContextModule applicationContextModuleParam) {
            // profileRepository (id 23) is assigned here, after userApi and imageStore from
            // initProviders1 that its case reads. It also comes before fcmTokenUploader, whose
            // case 34 reads it.
            this.profileRepository = ProviderCache.cache(new SingletonProvider<>(self, 23));
            this.mapDatabase = ProviderCache.cache(new SingletonProvider<>(self, 27));
            this.trainDatabase = ProviderCache.cache(new SingletonProvider<>(self, 28));
            // databaseManager gets id 26 but is assigned after mapDatabase and trainDatabase (ids
            // 27 and 28), because case 26 reads both of them.
            this.databaseManager = ProviderCache.cache(new SingletonProvider<>(self, 26));
            this.locationProvider = ProviderCache.cache(new SingletonProvider<>(self, 29));
            this.flagGroup = ProviderCache.cache(new SingletonProvider<>(self, 30));
            this.countSource = ProviderCache.cache(new SingletonProvider<>(self, 31));
            // the implementation provider stays uncached; only the bound interface is cached
            this.peerCredentialsRepo = ProviderCache.cache((Provider2) (this.peerCredentialsRepoImpl = new SingletonProvider<>(self, 32)));
            // fcmTokenUploader (id 34) is assigned before pushNotificationHandler (id 33), because
            // case 33 calls fcmTokenUploader.get() when it runs.
            this.fcmTokenUploader = ProviderCache.cache(new SingletonProvider<>(self, 34));
            this.pushNotificationHandler = ProviderCache.cache(new SingletonProvider<>(self, 33));
        }

        /**
         * One provider class serves all 35 application-scoped bindings. The id chosen at
         * construction picks which factory call get() makes, and the component reference lets each
         * case fetch its inputs from the component's fields at call time.
         */
        public static final class SingletonProvider<T> implements Provider2<T> {
            public final AppComponentImpl singletonCImpl;
            public final int id;

            /**
             * Only stores the component and the id, and does no work. The id must match one of the
             * switch cases in get(), or every get() reaches the default branch.
             */
            public SingletonProvider(AppComponentImpl singletonCImplParam, int idParam) {
                this.singletonCImpl = singletonCImplParam;
                this.id = idParam;
            }

            /**
             * Dispatches on id and casts the factory result to T without a runtime check, because
             * of erasure. If a factory returned a type that does not match the field it feeds, the
             * ClassCastException would appear at the caller's use of the value, not here. Each
             * case fetches its inputs through the component's fields, so nested cases run first.
             */
            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                switch (id) {
                    // Result becomes appConfig. It reads the Context, then the settings store,
                    // file cache and build config provider, and combines them with
                    // AppProviders.provideCoreHelper.
                    case 0: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        BuildConfigProvider buildConfig = singletonCImpl.buildConfigProvider.get();
                        T result = (T) (AppProviders.INSTANCE.provideCoreHelper(context, settings, fileCache, buildConfig));
                        return result;
                    }
                    // Result becomes settingsStore, built by provideStorageHelper from the Context
                    // and the file cache. This is case 1 of the first-call chain 3, 2, 1, 0 traced
                    // at getAppConfig.
                    case 1: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        T result = (T) (AppProviders.INSTANCE.provideStorageHelper(context, fileCache));
                        return result;
                    }
                    // Result becomes fileCache. It needs only the Context and the build config
                    // provider, so besides case 3 it is the base of almost every other chain in
                    // this switch.
                    case 2: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        BuildConfigProvider buildConfig = singletonCImpl.buildConfigProvider.get();
                        T result = (T) (LoggerModule.INSTANCE.provideLogger(context, buildConfig));
                        return result;
                    }
                    // Result becomes buildConfigProvider. It has no inputs, which makes it the
                    // leaf where the appConfig, fileCache and network chains all end.
                    case 3:
                        return (T) (BuildConfigFactory.provideBuildConfig());
                    // Result becomes countryRepository, combining the app database, dispatchers
                    // and settings store through provideDatabaseHelper.
                    case 4: {
                        AppDatabase database = singletonCImpl.appDatabase.get();
                        CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        T result = (T) (AppProviders.INSTANCE.provideDatabaseHelper(database, dispatchers, settings));
                        return result;
                    }
                    // Result becomes appDatabase, built from the Context alone. Cases 4, 14, 15,
                    // 25 and 26 and many child-component repositories read it.
                    case 5: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        T result = (T) (AppProviders.INSTANCE.provideAppHelper(context));
                        return result;
                    }
                    // Result becomes coroutineDispatchers, built from the file cache only.
                    case 6: {
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        T result = (T) (AppProviders.INSTANCE.provideFileHelper(fileCache));
                        return result;
                    }
                    // Result becomes stringListSource, built from the Context, settings store and
                    // appConfig.
                    case 7: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        AppConfig appConfig = singletonCImpl.appConfig.get();
                        T result = (T) (AppProviders.INSTANCE.provideSettingsHelper(context, settings, appConfig));
                        return result;
                    }
                    // Result becomes preferenceStore, built by provideNetworkHelper from the
                    // Context and file cache.
                    case 8: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        T result = (T) (AppProviders.INSTANCE.provideNetworkHelper(context, fileCache));
                        return result;
                    }
                    // Result becomes nfcTagReader. The receiver class name string is fetched from
                    // HceReceiverName each time this case runs and is passed to
                    // NfcRepoFactory.create as the last argument.
                    case 9: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        String hceName = HceReceiverName.INSTANCE.getHceReceiverClassName();
                        T result = (T) (NfcRepoFactory.INSTANCE.create(context, settings, fileCache, hceName));
                        return result;
                    }
                    // Result becomes prefsStore, built from appConfig and the file cache.
                    case 10: {
                        AppConfig appConfig = singletonCImpl.appConfig.get();
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        T result = (T) (AppProviders.INSTANCE.provideAuthHelper(appConfig, fileCache));
                        return result;
                    }
                    // Result becomes cityCache, from a factory with no inputs.
                    case 11:
                        return (T) (HelperFactory.provideHelper());
                    // Result becomes imageProcessor, built by
                    // RepositoryModule.provideConfigRepository. It reads assetsRepository, so on a
                    // first call case 13 runs inside this case.
                    case 12: {
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        AssetsRepository assets = singletonCImpl.assetsRepository.get();
                        CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        T result = (T) (RepositoryModule.INSTANCE.provideConfigRepository(settings, assets, dispatchers, fileCache));
                        return result;
                    }
                    // Result becomes assetsRepository, built from the Context, dispatchers and
                    // file cache.
                    case 13: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        T result = (T) (RepositoryModule.INSTANCE.provideAssetsRepository(context, dispatchers, fileCache));
                        return result;
                    }
                    // Result becomes tagQueries, built by provideTagsStore from appConfig and the
                    // app database.
                    case 14: {
                        AppConfig appConfig = singletonCImpl.appConfig.get();
                        AppDatabase database = singletonCImpl.appDatabase.get();
                        T result = (T) (AppProviders.INSTANCE.provideTagsStore(appConfig, database));
                        return result;
                    }
                    // Result becomes accountQueries, built by provideAccountDao from the app
                    // database only.
                    case 15: {
                        AppDatabase database = singletonCImpl.appDatabase.get();
                        T result = (T) (AppProviders.INSTANCE.provideAccountDao(database));
                        return result;
                    }
                    // Result becomes phoneCountryLookup, built from the Context, file cache and
                    // appConfig.
                    case 16: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        AppConfig appConfig = singletonCImpl.appConfig.get();
                        T result = (T) (AppProviders.INSTANCE.provideAppState(context, fileCache, appConfig));
                        return result;
                    }
                    // Result becomes profileStorage, built from the Context alone.
                    case 17: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        T result = (T) (AppProviders.INSTANCE.provideAppInfo(context));
                        return result;
                    }
                    // Result becomes bearerRetrofitHolder, the deepest chain in this switch. Its
                    // tokenApi input runs case 20, which needs basicRetrofitHolder (case 21),
                    // which needs loggingInterceptor (case 19). On a cold start the order is 19,
                    // 21, 22, 20 and then 18, with the appConfig chain built somewhere inside the
                    // first of them.
                    case 18: {
                        AppConfig appConfig = singletonCImpl.appConfig.get();
                        LoggingInterceptor interceptor = singletonCImpl.loggingInterceptor.get();
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        TokenApi tokenApi = singletonCImpl.tokenApi.get();
                        PreferenceStore preferenceStore = singletonCImpl.preferenceStore.get();
                        PrefsStore prefs = singletonCImpl.prefsStore.get();
                        BuildConfigProvider buildConfig = singletonCImpl.buildConfigProvider.get();
                        T result = (T) (ApiClientFactory.INSTANCE.createApi(appConfig, interceptor, fileCache, settings, tokenApi, preferenceStore, prefs, buildConfig));
                        return result;
                    }
                    // Result becomes loggingInterceptor, built by RequestModule.userAgent from
                    // appConfig, settings, the file cache and the build config provider.
                    case 19: {
                        AppConfig appConfig = singletonCImpl.appConfig.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        BuildConfigProvider buildConfig = singletonCImpl.buildConfigProvider.get();
                        T result = (T) (RequestModule.INSTANCE.userAgent(appConfig, settings, fileCache, buildConfig));
                        return result;
                    }
                    // Result becomes tokenApi. Its network state comes from networkState(), which
                    // is not cached, so this case creates one of its own; the host repository is
                    // case 22.
                    case 20: {
                        BasicRetrofitHolder holder = singletonCImpl.basicRetrofitHolder.get();
                        NetworkState state = singletonCImpl.networkState();
                        AppConfig appConfig = singletonCImpl.appConfig.get();
                        HostRepository hostRepository = singletonCImpl.hostRepository.get();
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        T result = (T) (NetworkModule.INSTANCE.createTokenService(holder, state, appConfig, hostRepository, fileCache));
                        return result;
                    }
                    // Result becomes basicRetrofitHolder, built from appConfig, the logging
                    // interceptor, settings and the build config provider. Unlike case 18 it has
                    // no token input, so it can be built before the token service exists.
                    case 21: {
                        AppConfig appConfig = singletonCImpl.appConfig.get();
                        LoggingInterceptor interceptor = singletonCImpl.loggingInterceptor.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        BuildConfigProvider buildConfig = singletonCImpl.buildConfigProvider.get();
                        T result = (T) (NetworkModule.INSTANCE.createRetrofit(appConfig, interceptor, settings, buildConfig));
                        return result;
                    }
                    // Result becomes hostRepository, built from the Context alone.
                    case 22: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        T result = (T) (AppProviders.INSTANCE.provideSystemHelper(context));
                        return result;
                    }
                    // Result becomes profileRepository and takes eight inputs. Its userApi (case
                    // 24) needs the bearer Retrofit holder, so the first profile lookup pulls in
                    // the whole chain traced at case 18.
                    case 23: {
                        NetworkState state = singletonCImpl.networkState();
                        AppConfig appConfig = singletonCImpl.appConfig.get();
                        ProfileModule.UserApi userApi = singletonCImpl.userApi.get();
                        ImageStore imageStore = singletonCImpl.imageStore.get();
                        PreferenceStore preferenceStore = singletonCImpl.preferenceStore.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        CountryRepository countryRepository = singletonCImpl.countryRepository.get();
                        T result = (T) (ProfileModule.INSTANCE.provideProfileRepository(state, appConfig, userApi, imageStore, preferenceStore, settings, fileCache, countryRepository));
                        return result;
                    }
                    // Result becomes userApi, derived from the bearer Retrofit holder. This is the
                    // only place where case 18 feeds an application-scoped binding directly.
                    case 24:
                        return (T) (UserApiDefs.provideUserApi(singletonCImpl.bearerRetrofitHolder.get()));
                    // Result becomes imageStore, built by provideImageDao from the app database.
                    case 25: {
                        AppDatabase database = singletonCImpl.appDatabase.get();
                        T result = (T) (AppProviders.INSTANCE.provideImageDao(database));
                        return result;
                    }
                    // Result becomes databaseManager, combining the three databases with the image
                    // store and file cache through provideUnifiedRepo. A first call may therefore
                    // build cases 5, 27, 28 and 25.
                    case 26: {
                        AppDatabase database = singletonCImpl.appDatabase.get();
                        MapDatabase mapDatabase = singletonCImpl.mapDatabase.get();
                        TrainDatabase trainDatabase = singletonCImpl.trainDatabase.get();
                        ImageStore imageStore = singletonCImpl.imageStore.get();
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        T result = (T) (AppProviders.INSTANCE.provideUnifiedRepo(database, mapDatabase, trainDatabase, imageStore, fileCache));
                        return result;
                    }
                    // Result becomes mapDatabase, built from the Context alone.
                    case 27: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        T result = (T) (AppProviders.INSTANCE.provideMapDatabase(context));
                        return result;
                    }
                    // Result becomes trainDatabase, built from the Context alone.
                    case 28: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        T result = (T) (AppProviders.INSTANCE.provideTrainDatabase(context));
                        return result;
                    }
                    // Result becomes locationProvider, built from the Context and file cache.
                    case 29: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        T result = (T) (AppProviders.INSTANCE.provideLocationProvider(context, fileCache));
                        return result;
                    }
                    // Result becomes flagGroup, built from the Context and file cache.
                    case 30: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        T result = (T) (AppProviders.INSTANCE.provideFlagGroup(context, fileCache));
                        return result;
                    }
                    // Result becomes countSource, built from the Context and file cache.
                    case 31: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        T result = (T) (AppProviders.INSTANCE.provideCountSource(context, fileCache));
                        return result;
                    }
                    // Constructs PeerCredentialsRepoImpl directly rather than through a module.
                    // Each time this case runs, a new object is created, and only lookups through
                    // the cached peerCredentialsRepo field see a single reused value.
                    case 32: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        T result = (T) (new PeerCredentialsRepoImpl(context, fileCache));
                        return result;
                    }
                    // Result becomes pushNotificationHandler. Its fcmTokenUploader input runs case
                    // 34, which needs profileRepository (case 23), which needs userApi and the
                    // bearer Retrofit chain. Injecting the messaging service can therefore build
                    // most of the network stack on its first use.
                    case 33: {
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        PreferenceStore preferenceStore = singletonCImpl.preferenceStore.get();
                        FileCache fileCache = singletonCImpl.fileCache.get();
                        FcmTokenUploader fcmTokenUploader = singletonCImpl.fcmTokenUploader.get();
                        T result = (T) (new PushNotificationHandler(settings, preferenceStore, fileCache, fcmTokenUploader));
                        return result;
                    }
                    // Constructs FcmTokenUploader directly from the Context, profile repository,
                    // appConfig, settings and preference store.
                    case 34: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        ProfileRepository profileRepository = singletonCImpl.profileRepository.get();
                        AppConfig appConfig = singletonCImpl.appConfig.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        PreferenceStore preferenceStore = singletonCImpl.preferenceStore.get();
                        T result = (T) (new FcmTokenUploader(context, profileRepository, appConfig, settings, preferenceStore));
                        return result;
                    }
                    // Reached only when a SingletonProvider was created with an id that has no
                    // case above. The AssertionError carries that id.
                    default: {
                        int providerId = id;
                        throw new AssertionError(providerId);
                    }
                }
            }
        }
    }

    /**
     * Service-level component that holds only the application component, so everything it injects
     * comes from the application's shared providers.
     */
    public static final class ServiceCImpl extends AppComponents.ServiceComponent {
        public final ServiceCImpl self = this;
        public final AppComponentImpl singletonCImpl;

        public ServiceCImpl(AppComponentImpl singletonCImpl, Service serviceParam) {
            super(0);
            this.singletonCImpl = singletonCImpl;
        }

        /**
         * Forwards to the members method, which fills the service's fields.
         */
        @Override
        public void injectMessagingService(MessagingService service) {
            injectMessagingServiceMembers(service);
        }

        /**
         * Assigns the handler from the application-level cached provider, so services injected
         * from the same application component receive the handler from that one provider rather
         * than building their own. The method returns the instance it was given.
         */
        @IgnorableResult
        public final MessagingService injectMessagingServiceMembers(MessagingService instance) {
            instance.pushNotificationHandler = singletonCImpl.pushNotificationHandler.get();
            return instance;
        }
    }

    /**
     * Sits between the application component and the per-activity and per-view-model components.
     * Activity and view model builders receive it as their parent, and its single binding is the
     * retained lifecycle object.
     */
    public static final class ActivityRetainedCImpl extends AppComponents.ActivityRetainedComponent {
        public Provider2<RetainedLifecycle> retainedLifecycleProvider;
        public final ActivityRetainedCImpl self = this;
        public final AppComponentImpl singletonCImpl;

        public ActivityRetainedCImpl(AppComponentImpl singletonCImpl, SavedStateHandleHolder savedStateHandleHolderParam) {
            super(0);
            this.singletonCImpl = singletonCImpl;
            initialize(savedStateHandleHolderParam);
        }

        /**
         * Each call gives a new activity builder bound to this retained component and to the
         * application component.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(singletonCImpl, self);
        }

        /**
         * Returns the lifecycle object held by the cached provider created in initialize(), so
         * components built from this retained component read the same provider.
         */
        @Override
        public RetainedLifecycle getActivityRetainedLifecycle() {
            return retainedLifecycleProvider.get();
        }

        /**
         * Creates the one RetainedProvider with id 0 and wraps it with ProviderCache.cache. This
         * must run before getActivityRetainedLifecycle, which the constructor ensures by calling
         * it before returning.
         */
        public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
            retainedLifecycleProvider = ProviderCache.cache(new RetainedProvider<>(singletonCImpl, self, 0));
        }

        /**
         * Provider for the retained component's bindings. Only id 0 exists.
         */
        public static final class RetainedProvider<T> implements Provider2<T> {
            public final AppComponentImpl singletonCImpl;
            public final ActivityRetainedCImpl activityRetainedCImpl;
            public final int id;

            public RetainedProvider(AppComponentImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            /**
             * Any id other than 0 fails with AssertionError. Id 0 constructs a new
             * RetainedLifecycleImpl each time it runs, and reuse depends on the cached wrapper
             * around it.
             */
            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return (T) new RetainedLifecycleImpl();
            }
        }
    }

    /**
     * Component created for one view model request. None of its view model providers is wrapped in
     * ProviderCache.cache, so each get() constructs a new view model along with new repositories
     * from the helper methods below, and only the application-level objects are shared.
     */
    public static final class ViewModelCImpl extends AppComponents.ViewModelComponent {
        public Provider2<NewsViewModel> newsViewModelProvider;
        public Provider2<MapViewModel> mapViewModelProvider;
        public Provider2<MapSearchViewModel> mapSearchViewModelProvider;
        public Provider2<TicketListViewModel> ticketListViewModelProvider;
        public Provider2<OrderViewModel> orderViewModelProvider;
        public Provider2<FaresViewModel> faresViewModelProvider;
        public Provider2<TagDetailsViewModel> tagDetailsViewModelProvider;
        public Provider2<SupportViewModel> supportViewModelProvider;
        public Provider2<ProfileViewModel> profileViewModelProvider;
        public Provider2<AboutViewModel> aboutViewModelProvider;
        public Provider2<MapRouteViewModel> mapRouteViewModelProvider;
        public Provider2<JourneyHistoryViewModel> journeyHistoryViewModelProvider;
        public Provider2<HistoryViewModel> historyViewModelProvider;
        public Provider2<MainViewModel> mainViewModelProvider;
        public Provider2<ServicesViewModel> servicesViewModelProvider;
        public Provider2<ServicePickerViewModel> servicePickerViewModelProvider;
        public Provider2<SettingsViewModel> settingsViewModelProvider;
        public Provider2<GalleryViewModel> galleryViewModelProvider;
        public Provider2<HceViewModel> hceViewModelProvider;
        public Provider2<LoginViewModel> loginViewModelProvider;
        public Provider2<SessionViewModel> sessionViewModelProvider;
        public Provider2<PhoneViewModel> phoneViewModelProvider;
        public Provider2<PreferencesViewModel> preferencesViewModelProvider;
        public Provider2<AppSettingsViewModel> appSettingsViewModelProvider;
        public Provider2<CatalogViewModel> catalogViewModelProvider;
        public Provider2<CardsViewModel> cardsViewModelProvider;
        public Provider2<TagListViewModel> tagListViewModelProvider;
        public Provider2<TicketsViewModel> ticketsViewModelProvider;
        public Provider2<EventListViewModel> eventListViewModelProvider;
        public Provider2<EventDetailsViewModel> eventDetailsViewModelProvider;
        public Provider2<BalanceViewModel> balanceViewModelProvider;
        public Provider2<JourneyViewModel> journeyViewModelProvider;
        public Provider2<JourneyListViewModel> journeyListViewModelProvider;
        public Provider2<JourneyDetailsViewModel> journeyDetailsViewModelProvider;
        public Provider2<HomeViewModel> homeViewModelProvider;
        public final ViewModelCImpl self = this;
        public final AppComponentImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final SavedStateHandle savedStateHandle;

        /**
         * The saved state handle is stored before the providers are created. Cases 12, 18, 19 and
         * 20 read it from this instance when their get() runs, so every view model built here sees
         * the handle passed to this component.
         */
        public ViewModelCImpl(AppComponentImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
                ViewModelLifecycle viewModelLifecycleParam) {
            super(0);
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.savedStateHandle = savedStateHandleParam;
            initialize(savedStateHandleParam, viewModelLifecycleParam);
            initialize2(savedStateHandleParam, viewModelLifecycleParam);
        }

        /**
         * Static form of reading the saved state handle field on the given component.
         */
        public static SavedStateHandle getSavedStateHandle(ViewModelCImpl component) {
            return component.savedStateHandle;
        }

        /**
         * Builds remote utilities from a fresh bearer API and basic API plus a new network state
         * and shared singletons. Each call therefore derives two API objects from the two Retrofit
         * holders.
         */
        public RemoteUtils remoteUtils() {
            RemoteUtilsModule.BearerApi bearerApi = bearerApi();
            RemoteUtilsModule.BasicApi basicApi = basicApi();
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return RemoteUtilsModule.INSTANCE.provideRemoteUtils(bearerApi, basicApi, state, config, preferences, dispatchers, cache);
        }

        /**
         * Derives the map API from the shared bearer Retrofit holder each time it is called.
         */
        public MapRepositoryModule.MapApi mapApi() {
            return MapApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Takes eleven inputs, two of them freshly built: apiRepository() and mapLocalSource().
         * Because apiRepository() also calls networkState(), one call here creates two network
         * states.
         */
        public MapRepository mapRepository() {
            MapRepositoryModule.MapApi api = mapApi();
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            ApiRepository apiRepository = singletonCImpl.apiRepository();
            SettingsStore settings = singletonCImpl.settingsStore.get();
            CityCache cities = singletonCImpl.cityCache.get();
            MapLocalSource localSource = mapLocalSource();
            MapDatabase database = singletonCImpl.mapDatabase.get();
            FileCache cache = singletonCImpl.fileCache.get();
            CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
            return MapRepositoryModule.INSTANCE.provideMapRepository(api, state, config, preferences, apiRepository, settings, cities, localSource, database, cache, dispatchers);
        }

        /**
         * Combines a new network state, a new fares API and four shared singletons. fareService()
         * calls this internally, so a view model that asks for both a fare service and a fare
         * repository ends up with two separate fare repositories.
         */
        public FareRepository fareRepository() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            FaresModule.FaresApi api = faresApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            AppDatabase database = singletonCImpl.appDatabase.get();
            CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return FaresModule.INSTANCE.provideFareRepository(state, config, api, preferences, database, dispatchers, cache);
        }

        /**
         * Derives the tag API from the shared bearer Retrofit holder.
         */
        public TagRepositoryModule.TagApi tagApi() {
            return TagApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Takes eight inputs, including a fresh tag API and the shared tagQueries and appDatabase.
         * Each call yields a new repository, so TicketsViewModel and BalanceViewModel each hold
         * their own.
         */
        public TagRepository tagRepository() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            TagRepositoryModule.TagApi api = tagApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            TagQueries queries = singletonCImpl.tagQueries.get();
            AppDatabase database = singletonCImpl.appDatabase.get();
            CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return TagRepositoryModule.INSTANCE.provideTagRepository(state, config, api, preferences, queries, database, dispatchers, cache);
        }

        /**
         * Uses no network input: dispatchers, assets, the image processor and the app database
         * only. On a first call this may build assetsRepository through imageProcessor's case.
         */
        public ResourceRepository resourceRepository() {
            CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
            AssetsRepository assets = singletonCImpl.assetsRepository.get();
            ImageProcessor processor = singletonCImpl.imageProcessor.get();
            AppDatabase database = singletonCImpl.appDatabase.get();
            return ResourceModule.INSTANCE.provideResourceRepository(dispatchers, assets, processor, database);
        }

        /**
         * Creates view model providers for ids 0 to 24. The first line assigns the three parent
         * references to locals while building the first provider, so the remaining lines can reuse
         * them. Each id must match a case in ViewModelProvider.get.
         */
        public final void initialize(final SavedStateHandle savedStateHandleParam, final ViewModelLifecycle viewModelLifecycleParam) {
            AppComponentImpl singleton;
            ActivityRetainedCImpl retained;
            ViewModelCImpl viewModel;
            mainViewModelProvider = new ViewModelProvider<>(singleton = singletonCImpl, retained = activityRetainedCImpl, viewModel = self, 0);
            servicesViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 1);
            servicePickerViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 2);
            settingsViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 3);
            galleryViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 4);
            hceViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 5);
            loginViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 6);
            sessionViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 7);
            phoneViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 8);
            preferencesViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 9);
            appSettingsViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 10);
            catalogViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 11);
            cardsViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 12);
            tagListViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 13);
            ticketsViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 14);
            eventListViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 15);
            eventDetailsViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 16);
            balanceViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 17);
            journeyViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 18);
            journeyListViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 19);
            journeyDetailsViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 20);
            homeViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 21);
            newsViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 22);
            mapViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 23);
            mapSearchViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 24);
        }

        /**
         * Continues with ids 25 to 34 in the same way. Splitting across two methods does not
         * change the result, because the constructor calls both before returning.
         */
        public final void initialize2(final SavedStateHandle savedStateHandleParam, final ViewModelLifecycle viewModelLifecycleParam) {
            AppComponentImpl singleton;
            ActivityRetainedCImpl retained;
            ViewModelCImpl viewModel;
            ticketListViewModelProvider = new ViewModelProvider<>(singleton = singletonCImpl, retained = activityRetainedCImpl, viewModel = self, 25);
            orderViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 26);
            faresViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 27);
            tagDetailsViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 28);
            supportViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 29);
            profileViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 30);
            aboutViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 31);
            mapRouteViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 32);
            journeyHistoryViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 33);
            historyViewModelProvider = new ViewModelProvider<>(singleton, retained, viewModel, 34);
        }

        /**
         * Derives the bearer API from the shared bearer Retrofit holder.
         */
        public RemoteUtilsModule.BearerApi bearerApi() {
            return ProvideBearerApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Builds a new provider map on each call and wraps it in ClassKeyMap. The map holds
         * providers, not view models, so nothing is constructed until one of its values is asked
         * for.
         */
        @Override
        public Map<Class<?>, Provider2<ViewModel>> getHiltViewModelMap() {
            FixedMap providers = viewModelProviderMap();
            return new ClassKeyMap<>(providers);
        }

        /**
         * Returns the shared empty PackedMap through a raw cast, so no view model here is created
         * through the assisted path.
         */
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return (Map<Class<?>, Object>) (Map) PackedMap.EMPTY;
        }

        /**
         * Derives the basic API from the basic Retrofit holder rather than the bearer one.
         * remoteUtils() needs both.
         */
        public RemoteUtilsModule.BasicApi basicApi() {
            return ProvideBasicApiFactory.provide(singletonCImpl.basicRetrofitHolder.get());
        }

        /**
         * Lists the 35 providers under their BindsKey keys in id order 0 to 34, matching the
         * expected size passed to the builder. ActivityCImpl.viewModelKeyMap lists the same 35
         * view models under their KeyModuleKey keys, so adding or removing a view model means
         * editing both lists and both initialize methods.
         */
        public FixedMap viewModelProviderMap() {
            FixedMap.Builder builder = FixedMap.builderWithExpectedSize(35);
            builder.put(MainViewModelBindsKey.KEY, mainViewModelProvider);
            builder.put(ServicesViewModelBindsKey.KEY, servicesViewModelProvider);
            builder.put(ServicePickerViewModelBindsKey.KEY, servicePickerViewModelProvider);
            builder.put(SettingsViewModelBindsKey.KEY, settingsViewModelProvider);
            builder.put(GalleryViewModelBindsKey.KEY, galleryViewModelProvider);
            builder.put(HceViewModelBindsKey.KEY, hceViewModelProvider);
            builder.put(LoginViewModelBindsKey.KEY, loginViewModelProvider);
            builder.put(SessionViewModelBindsKey.KEY, sessionViewModelProvider);
            builder.put(PhoneViewModelBindsKey.KEY, phoneViewModelProvider);
            builder.put(PreferencesViewModelBindsKey.KEY, preferencesViewModelProvider);
            builder.put(AppSettingsViewModelBindsKey.KEY, appSettingsViewModelProvider);
            builder.put(CatalogViewModelBindsKey.KEY, catalogViewModelProvider);
            builder.put(CardsViewModelBindsKey.KEY, cardsViewModelProvider);
            builder.put(TagListViewModelBindsKey.KEY, tagListViewModelProvider);
            builder.put(TicketsViewModelBindsKey.KEY, ticketsViewModelProvider);
            builder.put(EventListViewModelBindsKey.KEY, eventListViewModelProvider);
            builder.put(EventDetailsViewModelBindsKey.KEY, eventDetailsViewModelProvider);
            builder.put(BalanceViewModelBindsKey.KEY, balanceViewModelProvider);
            builder.put(JourneyViewModelBindsKey.KEY, journeyViewModelProvider);
            builder.put(JourneyListViewModelBindsKey.KEY, journeyListViewModelProvider);
            builder.put(JourneyDetailsViewModelBindsKey.KEY, journeyDetailsViewModelProvider);
            builder.put(HomeViewModelBindsKey.KEY, homeViewModelProvider);
            builder.put(NewsViewModelBindsKey.KEY, newsViewModelProvider);
            builder.put(MapViewModelBindsKey.KEY, mapViewModelProvider);
            builder.put(MapSearchViewModelBindsKey.KEY, mapSearchViewModelProvider);
            builder.put(TicketListViewModelBindsKey.KEY, ticketListViewModelProvider);
            builder.put(OrderViewModelBindsKey.KEY, orderViewModelProvider);
            builder.put(FaresViewModelBindsKey.KEY, faresViewModelProvider);
            builder.put(TagDetailsViewModelBindsKey.KEY, tagDetailsViewModelProvider);
            builder.put(SupportViewModelBindsKey.KEY, supportViewModelProvider);
            builder.put(ProfileViewModelBindsKey.KEY, profileViewModelProvider);
            builder.put(AboutViewModelBindsKey.KEY, aboutViewModelProvider);
            builder.put(MapRouteViewModelBindsKey.KEY, mapRouteViewModelProvider);
            builder.put(JourneyHistoryViewModelBindsKey.KEY, journeyHistoryViewModelProvider);
            builder.put(HistoryViewModelBindsKey.KEY, historyViewModelProvider);
            return builder.build(true);
        }

        /**
         * Derives the account API from the shared bearer Retrofit holder.
         */
        public AccountRepositoryModule.AccountApi accountApi() {
            return AccountApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Combines a new network state and account API with the shared account queries, preference
         * store, database and file cache.
         */
        public AccountRepository accountRepository() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            AccountRepositoryModule.AccountApi api = accountApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            AccountQueries queries = singletonCImpl.accountQueries.get();
            AppDatabase database = singletonCImpl.appDatabase.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return AccountRepositoryModule.INSTANCE.provideAccountRepository(state, config, api, preferences, queries, database, cache);
        }

        /**
         * Built fresh from the Context, settings and appConfig. It is called directly by the map
         * view models and again inside mapRepository(), so one MapViewModel gets two separate
         * local sources.
         */
        public MapLocalSource mapLocalSource() {
            Context context = singletonCImpl.applicationContextModule.context;
            Preconditions.checkNotNull(context);
            SettingsStore settings = singletonCImpl.settingsStore.get();
            AppConfig config = singletonCImpl.appConfig.get();
            return MapRepositoryModule.INSTANCE.provideMapLocalSource(context, settings, config);
        }

        /**
         * Derives the image API from the shared bearer Retrofit holder.
         */
        public ImageRepositoryModule.ImageApi imageApi() {
            return ImageApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Combines a new network state and image API with the shared image store and preferences.
         * catalogRepository() builds one of these internally.
         */
        public ImageRepository imageRepository() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            ImageRepositoryModule.ImageApi api = imageApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            ImageStore store = singletonCImpl.imageStore.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return ImageRepositoryModule.INSTANCE.provideImageRepository(state, config, api, preferences, store, cache);
        }

        /**
         * Uses the basic Retrofit holder and the host repository rather than bearer-based APIs.
         * ServicesViewModel, ServicePickerViewModel and LoginViewModel each get their own.
         */
        public ServiceRepository serviceRepository() {
            BasicRetrofitHolder holder = singletonCImpl.basicRetrofitHolder.get();
            AppConfig config = singletonCImpl.appConfig.get();
            NetworkState state = singletonCImpl.networkState();
            HostRepository hosts = singletonCImpl.hostRepository.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return ServiceModule.INSTANCE.provideServiceRepository(holder, config, state, hosts, cache);
        }

        /**
         * Combines a fresh events API and network state with the shared database, cache and
         * dispatchers. orderRepository() builds one internally.
         */
        public EventRepository eventRepository() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            EventsModule.EventsApi api = eventsApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            AppDatabase database = singletonCImpl.appDatabase.get();
            FileCache cache = singletonCImpl.fileCache.get();
            CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
            return EventsModule.INSTANCE.provideEventRepository(state, config, api, preferences, database, cache, dispatchers);
        }

        /**
         * Derives the events API from the shared bearer Retrofit holder.
         */
        public EventsModule.EventsApi eventsApi() {
            return EventsApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Builds its own remote utilities through remoteUtils(), so each ProfileViewModel triggers
         * a new bearer API and basic API in addition to this repository.
         */
        public RemoteConfigRepository remoteConfigRepository() {
            AppConfig config = singletonCImpl.appConfig.get();
            SettingsStore settings = singletonCImpl.settingsStore.get();
            RemoteUtils utils = remoteUtils();
            CityCache cities = singletonCImpl.cityCache.get();
            FileCache cache = singletonCImpl.fileCache.get();
            BuildConfigProvider buildConfig = singletonCImpl.buildConfigProvider.get();
            return RemoteConfigModule.INSTANCE.provideRemoteConfigRepository(config, settings, utils, cities, cache, buildConfig);
        }

        /**
         * Calls faresApi() directly and again inside fareRepository(), so one fare service is
         * built with two fares API objects and two network states taken from the same shared
         * holder.
         */
        public FareService fareService() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            SettingsStore settings = singletonCImpl.settingsStore.get();
            FaresModule.FaresApi api = faresApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            FareRepository fares = fareRepository();
            FileCache cache = singletonCImpl.fileCache.get();
            return FaresModule.INSTANCE.provideFareService(state, config, settings, api, preferences, fares, cache);
        }

        /**
         * Derives the fares API from the shared bearer Retrofit holder.
         */
        public FaresModule.FaresApi faresApi() {
            return FaresApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Receives the bearer Retrofit holder itself instead of a derived API object, together
         * with a new network state and shared preferences.
         */
        public NewsRemoteRepository newsRemoteRepository() {
            BearerRetrofitHolder holder = singletonCImpl.bearerRetrofitHolder.get();
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            SettingsStore settings = singletonCImpl.settingsStore.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return NewsModule.INSTANCE.provideNewsRemoteRepository(holder, state, config, preferences, settings, cache);
        }

        /**
         * Local news source built from the database, settings, cache and dispatchers, with no
         * network input.
         */
        public NewsLocalRepository newsLocalRepository() {
            AppDatabase database = singletonCImpl.appDatabase.get();
            SettingsStore settings = singletonCImpl.settingsStore.get();
            FileCache cache = singletonCImpl.fileCache.get();
            CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
            return NewsModule.INSTANCE.provideNewsLocalRepository(database, settings, cache, dispatchers);
        }

        /**
         * Derives the train API from the shared bearer Retrofit holder.
         */
        public TrainRepositoryModule.TrainApi trainApi() {
            return TrainApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Reads the shared profileRepository, so the first train repository built can trigger the
         * userApi and bearer Retrofit chain of cases 23, 24 and 18.
         */
        public TrainRepository trainRepository() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            TrainRepositoryModule.TrainApi api = trainApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            ProfileRepository profiles = singletonCImpl.profileRepository.get();
            TrainDatabase database = singletonCImpl.trainDatabase.get();
            CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return TrainRepositoryModule.INSTANCE.provideTrainRepository(state, config, api, preferences, profiles, database, dispatchers, cache);
        }

        /**
         * Derives the order API from the shared bearer Retrofit holder.
         */
        public OrderRepositoryModule.OrderApi orderApi() {
            return OrderApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Reads the Context itself and builds a fresh eventRepository() inside, so an
         * OrderViewModel that also needs events ends up with separate event repositories.
         */
        public OrderRepository orderRepository() {
            Context context = singletonCImpl.applicationContextModule.context;
            Preconditions.checkNotNull(context);
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            OrderRepositoryModule.OrderApi api = orderApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
            EventRepository events = eventRepository();
            FileCache cache = singletonCImpl.fileCache.get();
            BuildConfigProvider buildConfig = singletonCImpl.buildConfigProvider.get();
            return OrderRepositoryModule.INSTANCE.provideOrderRepository(context, state, config, api, preferences, dispatchers, events, cache, buildConfig);
        }

        /**
         * Derives the catalog API from the shared bearer Retrofit holder.
         */
        public CatalogRepositoryModule.CatalogApi catalogApi() {
            return CatalogApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Builds its own imageRepository() inside. One call therefore creates two network states:
         * one here and one in the image repository.
         */
        public CatalogRepository catalogRepository() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            SettingsStore settings = singletonCImpl.settingsStore.get();
            CatalogRepositoryModule.CatalogApi api = catalogApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            ImageRepository images = imageRepository();
            CityCache cities = singletonCImpl.cityCache.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return CatalogRepositoryModule.INSTANCE.provideCatalogRepository(state, config, settings, api, preferences, images, cities, cache);
        }

        /**
         * Like newsRemoteRepository it receives the bearer holder directly, and it also passes the
         * shared image processor to provideQrRepository.
         */
        public QrRepository qrRepository() {
            BearerRetrofitHolder holder = singletonCImpl.bearerRetrofitHolder.get();
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            FileCache cache = singletonCImpl.fileCache.get();
            ImageProcessor processor = singletonCImpl.imageProcessor.get();
            return QrModule.INSTANCE.provideQrRepository(holder, state, config, preferences, cache, processor);
        }

        /**
         * Takes the same five inputs as serviceRepository() but passes them to
         * provideTokenRepository. LoginViewModel gets one of each.
         */
        public TokenRepository tokenRepository() {
            BasicRetrofitHolder holder = singletonCImpl.basicRetrofitHolder.get();
            AppConfig config = singletonCImpl.appConfig.get();
            NetworkState state = singletonCImpl.networkState();
            HostRepository hosts = singletonCImpl.hostRepository.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return ServiceModule.INSTANCE.provideTokenRepository(holder, config, state, hosts, cache);
        }

        /**
         * Uncached provider for the 35 view models. The id picks the constructor call, and the
         * three component references let each case reach shared singletons (singletonCImpl) or
         * per-request helpers and the saved state handle (viewModelCImpl).
         */
        public static final class ViewModelProvider<T> implements Provider2<T> {
            public final AppComponentImpl singletonCImpl;
            public final ActivityRetainedCImpl activityRetainedCImpl;
            public final ViewModelCImpl viewModelCImpl;
            public final int id;

            public ViewModelProvider(AppComponentImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            /**
             * Each case constructs a new view model with new instances of the repositories it
             * needs. Repeated get() calls on one provider therefore never return the same object,
             * and any reuse depends on the caller. Ids 0 to 34 are covered, and any other id ends
             * in AssertionError.
             */
            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                switch (id) {
                    // Id 0 reads ten inputs. These include syncRepository() (built fresh), the
                    // cached peerCredentialsRepo interface binding and profileRepository, so a
                    // first call can build the bearer Retrofit chain.
                    case 0: {
                        AppConfig config = singletonCImpl.appConfig.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        SyncRepository sync = singletonCImpl.syncRepository();
                        CountryRepository countries = singletonCImpl.countryRepository.get();
                        PreferenceStore preferences = singletonCImpl.preferenceStore.get();
                        TokenApi tokenApi = singletonCImpl.tokenApi.get();
                        CountSource counts = singletonCImpl.countSource.get();
                        StringListSource strings = singletonCImpl.stringListSource.get();
                        PeerCredentialsRepo credentials = singletonCImpl.peerCredentialsRepo.get();
                        ProfileRepository profiles = singletonCImpl.profileRepository.get();
                        return (T) new MainViewModel(config, settings, sync, countries, preferences, tokenApi, counts, strings, credentials, profiles);
                    }
                    // Ids 1 and 2 each build their own service repository, so two screens using
                    // these view models do not share one.
                    case 1: {
                        ServiceRepository services = viewModelCImpl.serviceRepository();
                        return (T) new ServicesViewModel(services);
                    }
                    case 2: {
                        ServiceRepository services = viewModelCImpl.serviceRepository();
                        return (T) new ServicePickerViewModel(services);
                    }
                    // Depends only on the shared settings store, so it builds nothing beyond that
                    // binding.
                    case 3: {
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        return (T) new SettingsViewModel(settings);
                    }
                    // Reads the Context and builds a new image repository for the view model.
                    case 4: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        AppConfig config = singletonCImpl.appConfig.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        ImageRepository images = viewModelCImpl.imageRepository();
                        return (T) new GalleryViewModel(context, config, settings, images);
                    }
                    // Reads the Context after building the QR repository. The NFC reader is the
                    // shared case 9 object.
                    case 5: {
                        NfcTagReader reader = singletonCImpl.nfcTagReader.get();
                        QrRepository qr = viewModelCImpl.qrRepository();
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        return (T) new HceViewModel(reader, qr, context);
                    }
                    // Builds both a token repository and a service repository from the basic
                    // Retrofit holder, and also reads the shared tokenApi whose case 20 uses that
                    // same holder.
                    case 6: {
                        ProfileStorage storage = singletonCImpl.profileStorage.get();
                        TokenApi tokenApi = singletonCImpl.tokenApi.get();
                        TokenRepository tokens = viewModelCImpl.tokenRepository();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        AppConfig config = singletonCImpl.appConfig.get();
                        PhoneCountryLookup lookup = singletonCImpl.phoneCountryLookup.get();
                        ServiceRepository services = viewModelCImpl.serviceRepository();
                        return (T) new LoginViewModel(storage, tokenApi, tokens, settings, config, lookup, services);
                    }
                    // Builds a new token repository and reads two shared settings objects.
                    case 7: {
                        TokenRepository tokens = viewModelCImpl.tokenRepository();
                        AppConfig config = singletonCImpl.appConfig.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        return (T) new SessionViewModel(tokens, config, settings);
                    }
                    // Uses only shared singletons: appConfig, settings and the phone country
                    // lookup.
                    case 8: {
                        AppConfig config = singletonCImpl.appConfig.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        PhoneCountryLookup lookup = singletonCImpl.phoneCountryLookup.get();
                        return (T) new PhoneViewModel(config, settings, lookup);
                    }
                    // Uses only shared singletons, read in the order settings then appConfig.
                    case 9: {
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        AppConfig config = singletonCImpl.appConfig.get();
                        return (T) new PreferencesViewModel(settings, config);
                    }
                    // Same two singletons as id 9, read in the opposite order; the order of the
                    // get() calls does not affect the result.
                    case 10: {
                        AppConfig config = singletonCImpl.appConfig.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        return (T) new AppSettingsViewModel(config, settings);
                    }
                    // The catalog repository built here carries its own image repository, so each
                    // CatalogViewModel costs two fresh network states.
                    case 11: {
                        Context context = singletonCImpl.applicationContextModule.context;
                        Preconditions.checkNotNull(context);
                        AppConfig config = singletonCImpl.appConfig.get();
                        CatalogRepository catalog = viewModelCImpl.catalogRepository();
                        return (T) new CatalogViewModel(context, config, catalog);
                    }
                    // Receives the saved state handle plus tag, account, QR and fare repositories,
                    // each built fresh, which means four network states for one view model.
                    case 12: {
                        SavedStateHandle handle = viewModelCImpl.savedStateHandle;
                        AppConfig config = singletonCImpl.appConfig.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        TagRepository tags = viewModelCImpl.tagRepository();
                        AccountRepository accounts = viewModelCImpl.accountRepository();
                        QrRepository qr = viewModelCImpl.qrRepository();
                        FareRepository fares = viewModelCImpl.fareRepository();
                        PrefsStore prefs = singletonCImpl.prefsStore.get();
                        return (T) new CardsViewModel(handle, config, settings, tags, accounts, qr, fares, prefs);
                    }
                    // Builds only a tag repository.
                    case 13: {
                        TagRepository tags = viewModelCImpl.tagRepository();
                        return (T) new TagListViewModel(tags);
                    }
                    // Builds fareService() and fareRepository() separately, so the view model
                    // holds two fare repositories: one inside the service and one passed directly.
                    case 14: {
                        TagRepository tags = viewModelCImpl.tagRepository();
                        EventRepository events = viewModelCImpl.eventRepository();
                        AccountRepository accounts = viewModelCImpl.accountRepository();
                        FareService fareService = viewModelCImpl.fareService();
                        FareRepository fares = viewModelCImpl.fareRepository();
                        AppConfig config = singletonCImpl.appConfig.get();
                        PrefsStore prefs = singletonCImpl.prefsStore.get();
                        return (T) new TicketsViewModel(tags, events, accounts, fareService, fares, config, prefs);
                    }
                    // Builds only an event repository. Id 16 below does the same for the details
                    // view model.
                    case 15: {
                        EventRepository events = viewModelCImpl.eventRepository();
                        return (T) new EventListViewModel(events);
                    }
                    case 16: {
                        EventRepository events = viewModelCImpl.eventRepository();
                        return (T) new EventDetailsViewModel(events);
                    }
                    case 17: {
                        TagRepository tags = viewModelCImpl.tagRepository();
                        FareRepository fares = viewModelCImpl.fareRepository();
                        AccountRepository accounts = viewModelCImpl.accountRepository();
                        return (T) new BalanceViewModel(tags, fares, accounts);
                    }
                    // Reads the saved state handle, builds event, map and order repositories, and
                    // calls JourneyParamsFactory.create on every run. The order repository builds
                    // its own event repository, so two event repositories are created here.
                    case 18: {
                        SavedStateHandle handle = viewModelCImpl.savedStateHandle;
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        EventRepository events = viewModelCImpl.eventRepository();
                        MapRepository maps = viewModelCImpl.mapRepository();
                        TagQueries tagQueries = singletonCImpl.tagQueries.get();
                        AccountQueries accountQueries = singletonCImpl.accountQueries.get();
                        OrderRepository orders = viewModelCImpl.orderRepository();
                        JourneyParams params = JourneyParamsFactory.create();
                        return (T) new JourneyViewModel(handle, settings, events, maps, tagQueries, accountQueries, orders, params);
                    }
                    // Uses the saved state handle and shared singletons only, with no fresh
                    // repositories.
                    case 19: {
                        SavedStateHandle handle = viewModelCImpl.savedStateHandle;
                        AppConfig config = singletonCImpl.appConfig.get();
                        TagQueries tagQueries = singletonCImpl.tagQueries.get();
                        AccountQueries accountQueries = singletonCImpl.accountQueries.get();
                        return (T) new JourneyListViewModel(handle, config, tagQueries, accountQueries);
                    }
                    // Copies the component reference to a local and reads both the handle and a
                    // fresh event repository through it.
                    case 20: {
                        ViewModelCImpl viewModel = viewModelCImpl;
                        SavedStateHandle handle = viewModel.savedStateHandle;
                        EventRepository events = viewModel.eventRepository();
                        return (T) new JourneyDetailsViewModel(handle, events);
                    }
                    // The widest view model: fourteen inputs, ten of them built fresh (two news
                    // sources, tag, account, image, fare, map, train, sync). A first call can also
                    // trigger the profile and bearer Retrofit chain through profileRepository.
                    case 21: {
                        NewsRemoteRepository newsRemote = viewModelCImpl.newsRemoteRepository();
                        NewsLocalRepository newsLocal = viewModelCImpl.newsLocalRepository();
                        TagRepository tags = viewModelCImpl.tagRepository();
                        AccountRepository accounts = viewModelCImpl.accountRepository();
                        AppConfig config = singletonCImpl.appConfig.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        ImageRepository images = viewModelCImpl.imageRepository();
                        FareRepository fares = viewModelCImpl.fareRepository();
                        MapRepository maps = viewModelCImpl.mapRepository();
                        TrainRepository trains = viewModelCImpl.trainRepository();
                        ProfileRepository profiles = singletonCImpl.profileRepository.get();
                        FileCache cache = singletonCImpl.fileCache.get();
                        CountSource counts = singletonCImpl.countSource.get();
                        SyncRepository sync = singletonCImpl.syncRepository();
                        return (T) new HomeViewModel(newsRemote, newsLocal, tags, accounts, config, settings, images, fares, maps, trains, profiles, cache, counts, sync);
                    }
                    // Builds both news sources fresh and reads appConfig, prefsStore and fileCache
                    // from the shared providers.
                    case 22: {
                        NewsRemoteRepository newsRemote = viewModelCImpl.newsRemoteRepository();
                        NewsLocalRepository newsLocal = viewModelCImpl.newsLocalRepository();
                        AppConfig config = singletonCImpl.appConfig.get();
                        PrefsStore prefs = singletonCImpl.prefsStore.get();
                        FileCache cache = singletonCImpl.fileCache.get();
                        return (T) new NewsViewModel(newsRemote, newsLocal, config, prefs, cache);
                    }
                    // Ids 23 and 24 read the same eight inputs in the same order. Each builds two
                    // map local sources (one direct, one inside mapRepository) and a catalog
                    // repository with its own image repository.
                    case 23: {
                        MapRepository maps = viewModelCImpl.mapRepository();
                        MapLocalSource localSource = viewModelCImpl.mapLocalSource();
                        CatalogRepository catalog = viewModelCImpl.catalogRepository();
                        AppConfig config = singletonCImpl.appConfig.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        LocationProvider location = singletonCImpl.locationProvider.get();
                        ContentHelper content = singletonCImpl.contentHelper();
                        FileCache cache = singletonCImpl.fileCache.get();
                        return (T) new MapViewModel(maps, localSource, catalog, config, settings, location, content, cache);
                    }
                    case 24: {
                        MapRepository maps = viewModelCImpl.mapRepository();
                        MapLocalSource localSource = viewModelCImpl.mapLocalSource();
                        CatalogRepository catalog = viewModelCImpl.catalogRepository();
                        AppConfig config = singletonCImpl.appConfig.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        LocationProvider location = singletonCImpl.locationProvider.get();
                        ContentHelper content = singletonCImpl.contentHelper();
                        FileCache cache = singletonCImpl.fileCache.get();
                        return (T) new MapSearchViewModel(maps, localSource, catalog, config, settings, location, content, cache);
                    }
                    // Builds tag, account and fare repositories, with three network states in
                    // total.
                    case 25: {
                        TagRepository tags = viewModelCImpl.tagRepository();
                        AccountRepository accounts = viewModelCImpl.accountRepository();
                        FareRepository fares = viewModelCImpl.fareRepository();
                        return (T) new TicketListViewModel(tags, accounts, fares);
                    }
                    // Builds an order repository (with its own event repository), a fare service
                    // with its own fare repository, a separate fare repository, and tag and
                    // account repositories.
                    case 26: {
                        AppConfig config = singletonCImpl.appConfig.get();
                        OrderRepository orders = viewModelCImpl.orderRepository();
                        FareService fareService = viewModelCImpl.fareService();
                        FareRepository fares = viewModelCImpl.fareRepository();
                        TagRepository tags = viewModelCImpl.tagRepository();
                        AccountRepository accounts = viewModelCImpl.accountRepository();
                        return (T) new OrderViewModel(config, orders, fareService, fares, tags, accounts);
                    }
                    // Gives the view model a fare service only. The fare repository inside that
                    // service is not exposed through this constructor call.
                    case 27: {
                        FareService fareService = viewModelCImpl.fareService();
                        return (T) new FaresViewModel(fareService);
                    }
                    // Builds only a tag repository.
                    case 28: {
                        TagRepository tags = viewModelCImpl.tagRepository();
                        return (T) new TagDetailsViewModel(tags);
                    }
                    // Uses appConfig and settings only.
                    case 29: {
                        AppConfig config = singletonCImpl.appConfig.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        return (T) new SupportViewModel(config, settings);
                    }
                    // Builds a resource repository without network inputs and a remote config
                    // repository that creates its own remote utilities.
                    case 30: {
                        AppConfig config = singletonCImpl.appConfig.get();
                        ResourceRepository resources = viewModelCImpl.resourceRepository();
                        RemoteConfigRepository remoteConfig = viewModelCImpl.remoteConfigRepository();
                        return (T) new ProfileViewModel(config, resources, remoteConfig);
                    }
                    // Takes no inputs, so constructing it touches no other provider.
                    case 31:
                        return (T) new AboutViewModel();
                    // Builds a map repository and, separately, a map local source, so there are
                    // two local sources again, matching ids 23 and 24.
                    case 32: {
                        AppConfig config = singletonCImpl.appConfig.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        MapRepository maps = viewModelCImpl.mapRepository();
                        LocationProvider location = singletonCImpl.locationProvider.get();
                        MapLocalSource localSource = viewModelCImpl.mapLocalSource();
                        FileCache cache = singletonCImpl.fileCache.get();
                        return (T) new MapRouteViewModel(config, settings, maps, location, localSource, cache);
                    }
                    // Ids 33 and 34 both read the shared profile repository and build a fresh
                    // event repository; they differ only in the last input (settings or file
                    // cache).
                    case 33: {
                        AppConfig config = singletonCImpl.appConfig.get();
                        EventRepository events = viewModelCImpl.eventRepository();
                        ProfileRepository profiles = singletonCImpl.profileRepository.get();
                        SettingsStore settings = singletonCImpl.settingsStore.get();
                        return (T) new JourneyHistoryViewModel(config, events, profiles, settings);
                    }
                    case 34: {
                        AppConfig config = singletonCImpl.appConfig.get();
                        EventRepository events = viewModelCImpl.eventRepository();
                        ProfileRepository profiles = singletonCImpl.profileRepository.get();
                        FileCache cache = singletonCImpl.fileCache.get();
                        return (T) new HistoryViewModel(config, events, profiles, cache);
                    }
                    // Reached only when a ViewModelProvider carries an id outside 0 to 34. The
                    // AssertionError carries the id.
                    default: {
                        int providerId = id;
                        throw new AssertionError(providerId);
                    }
                }
            }
        }
    }

    /**
     * Per-activity component. It reaches shared objects through the application component, creates
     * view model factory wiring from the retained component, and injects ActivitySplash using its
     * own copies of the repository helpers.
     */
    public static final class ActivityCImpl extends AppComponents.ActivityComponent {
        public final ActivityCImpl self = this;
        public final AppComponentImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;

        public ActivityCImpl(AppComponentImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
            super(0);
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        /**
         * Builds a new key map and a ViewModelCBuilder on every call and hands both to Hilt's
         * InternalFactoryFactory. The builder starts without a saved state handle or lifecycle,
         * and both must be set before its build() is reached.
         */
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            Map keys = getViewModelKeys();
            ViewModelCBuilder viewModelBuilder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
            return new DefaultViewModelFactories.InternalFactoryFactory(keys, viewModelBuilder);
        }

        /**
         * Forwards to the members method, which fills seven fields of the splash activity.
         */
        @Override
        public void injectActivitySplash(ActivitySplash activity) {
            injectActivitySplashMembers(activity);
        }

        /**
         * Wraps a newly built key map in ClassKeyMap on each call. Every key maps to Boolean.TRUE.
         */
        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            FixedMap keys = viewModelKeyMap();
            return new ClassKeyMap<>(keys);
        }

        /**
         * Each call creates a view builder tied to this activity and its parents.
         */
        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, self);
        }

        /**
         * Returns a builder tied to the retained component rather than this activity, so view
         * models built through it see the same parents as those built through
         * getHiltInternalFactoryFactory.
         */
        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        /**
         * Each call creates a fragment builder that passes this activity down as the fragment's
         * parent.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, self);
        }

        /**
         * The helpers below repeat the factory calls found in ViewModelCImpl and FragmentCImpl. A
         * change to a module factory's inputs has to be made in every copy.
         */
        public RemoteUtilsModule.BasicApi basicApi() {
            return ProvideBasicApiFactory.provide(singletonCImpl.basicRetrofitHolder.get());
        }

        public AccountRepositoryModule.AccountApi accountApi() {
            return AccountApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Same inputs and factory as the account helper in the other components. topupRepository()
         * calls it to build the account repository it wraps.
         */
        public AccountRepository accountRepository() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            AccountRepositoryModule.AccountApi api = accountApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            AccountQueries queries = singletonCImpl.accountQueries.get();
            AppDatabase database = singletonCImpl.appDatabase.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return AccountRepositoryModule.INSTANCE.provideAccountRepository(state, config, api, preferences, queries, database, cache);
        }

        /**
         * Local news source for the splash activity, built fresh from the database, settings,
         * cache and dispatchers.
         */
        public NewsLocalRepository newsLocalRepository() {
            AppDatabase database = singletonCImpl.appDatabase.get();
            SettingsStore settings = singletonCImpl.settingsStore.get();
            FileCache cache = singletonCImpl.fileCache.get();
            CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
            return NewsModule.INSTANCE.provideNewsLocalRepository(database, settings, cache, dispatchers);
        }

        /**
         * Builds the bearer API and basic API fresh before creating the remote utilities, so the
         * splash activity gets objects separate from any view model's.
         */
        public RemoteUtils remoteUtils() {
            RemoteUtilsModule.BearerApi bearerApi = bearerApi();
            RemoteUtilsModule.BasicApi basicApi = basicApi();
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return RemoteUtilsModule.INSTANCE.provideRemoteUtils(bearerApi, basicApi, state, config, preferences, dispatchers, cache);
        }

        /**
         * Derives the top-up API from the shared bearer Retrofit holder.
         */
        public TopupRepositoryModule.TopupApi topupApi() {
            return TopupApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Wraps a freshly built account repository. Building it therefore creates two network
         * states: one here and one inside accountRepository().
         */
        public TopupRepository topupRepository() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            TopupRepositoryModule.TopupApi api = topupApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            AccountRepository accounts = accountRepository();
            FileCache cache = singletonCImpl.fileCache.get();
            return TopupRepositoryModule.INSTANCE.provideTopupRepository(state, config, api, preferences, accounts, cache);
        }

        /**
         * Fills the activity's fields in the order listed. Three of them (remote utilities, local
         * news, top-up) are newly built, and the others come from shared providers.
         * databaseManager can pull in case 26 and the three databases on first use. The method
         * returns the instance it was given.
         */
        @IgnorableResult
        public final ActivitySplash injectActivitySplashMembers(ActivitySplash instance) {
            instance.repoLogin = singletonCImpl.profileStorage.get();
            instance.remoteUtils = remoteUtils();
            instance.messageBus = singletonCImpl.prefsStore.get();
            instance.repoNewsLocal = newsLocalRepository();
            instance.repoUser = singletonCImpl.profileRepository.get();
            instance.dbManager = singletonCImpl.databaseManager.get();
            instance.repoTopup = topupRepository();
            return instance;
        }

        /**
         * Lists the same 35 view models as ViewModelCImpl.viewModelProviderMap, keyed by their
         * KeyModuleKey strings, all mapped to one Boolean.TRUE. The first key is read into a local
         * before the put, and the rest are inlined; the result is the same.
         */
        public FixedMap viewModelKeyMap() {
            FixedMap.Builder builder = FixedMap.builderWithExpectedSize(35);
            String mainKey = MainViewModelKeyModuleKey.KEY;
            Boolean enabled = Boolean.TRUE;
            builder.put(mainKey, enabled);
            builder.put(ServicesViewModelKeyModuleKey.KEY, enabled);
            builder.put(ServicePickerViewModelKeyModuleKey.KEY, enabled);
            builder.put(SettingsViewModelKeyModuleKey.KEY, enabled);
            builder.put(GalleryViewModelKeyModuleKey.KEY, enabled);
            builder.put(HceViewModelKeyModuleKey.KEY, enabled);
            builder.put(LoginViewModelKeyModuleKey.KEY, enabled);
            builder.put(SessionViewModelKeyModuleKey.KEY, enabled);
            builder.put(PhoneViewModelKeyModuleKey.KEY, enabled);
            builder.put(PreferencesViewModelKeyModuleKey.KEY, enabled);
            builder.put(AppSettingsViewModelKeyModuleKey.KEY, enabled);
            builder.put(CatalogViewModelKeyModuleKey.KEY, enabled);
            builder.put(CardsViewModelKeyModuleKey.KEY, enabled);
            builder.put(TagListViewModelKeyModuleKey.KEY, enabled);
            builder.put(TicketsViewModelKeyModuleKey.KEY, enabled);
            builder.put(EventListViewModelKeyModuleKey.KEY, enabled);
            builder.put(EventDetailsViewModelKeyModuleKey.KEY, enabled);
            builder.put(BalanceViewModelKeyModuleKey.KEY, enabled);
            builder.put(JourneyViewModelKeyModuleKey.KEY, enabled);
            builder.put(JourneyListViewModelKeyModuleKey.KEY, enabled);
            builder.put(JourneyDetailsViewModelKeyModuleKey.KEY, enabled);
            builder.put(HomeViewModelKeyModuleKey.KEY, enabled);
            builder.put(NewsViewModelKeyModuleKey.KEY, enabled);
            builder.put(MapViewModelKeyModuleKey.KEY, enabled);
            builder.put(MapSearchViewModelKeyModuleKey.KEY, enabled);
            builder.put(TicketListViewModelKeyModuleKey.KEY, enabled);
            builder.put(OrderViewModelKeyModuleKey.KEY, enabled);
            builder.put(FaresViewModelKeyModuleKey.KEY, enabled);
            builder.put(TagDetailsViewModelKeyModuleKey.KEY, enabled);
            builder.put(SupportViewModelKeyModuleKey.KEY, enabled);
            builder.put(ProfileViewModelKeyModuleKey.KEY, enabled);
            builder.put(AboutViewModelKeyModuleKey.KEY, enabled);
            builder.put(MapRouteViewModelKeyModuleKey.KEY, enabled);
            builder.put(JourneyHistoryViewModelKeyModuleKey.KEY, enabled);
            builder.put(HistoryViewModelKeyModuleKey.KEY, enabled);
            return builder.build(true);
        }

        /**
         * Derives the bearer API used by this activity's remoteUtils().
         */
        public RemoteUtilsModule.BearerApi bearerApi() {
            return ProvideBearerApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }
    }

    /**
     * View-level component holding its three parents. It declares no injection methods of its own.
     */
    public static final class ViewCImpl extends AppComponents.ViewComponent {
        public final ViewCImpl self = this;
        public final AppComponentImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final ActivityCImpl activityCImpl;

        public ViewCImpl(AppComponentImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
            super(0);
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Per-fragment component. Each inject method delegates to a members method that assigns the
     * fragment's fields from shared providers or from helper methods here that build new
     * repositories per call, so two fragments never share a repository object built here.
     */
    public static final class FragmentCImpl extends AppComponents.FragmentComponent {
        public final FragmentCImpl self = this;
        public final AppComponentImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final ActivityCImpl activityCImpl;

        public FragmentCImpl(AppComponentImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                Fragment fragmentParam) {
            super(0);
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        /**
         * Delegates to the top-up members method, which builds a top-up repository containing its
         * own account repository.
         */
        @Override
        public void injectTopupFragment(TopupFragment fragment) {
            injectTopupFragmentMembers(fragment);
        }

        /**
         * Fragment-side copy of the event repository helper, with the same seven inputs as the
         * view model version.
         */
        public EventRepository eventRepository() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            EventsModule.EventsApi api = eventsApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            AppDatabase database = singletonCImpl.appDatabase.get();
            FileCache cache = singletonCImpl.fileCache.get();
            CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
            return EventsModule.INSTANCE.provideEventRepository(state, config, api, preferences, database, cache, dispatchers);
        }

        /**
         * Assigns only the shared settings store, which is all this fragment receives.
         */
        @IgnorableResult
        public final StartFragment injectStartFragmentMembers(StartFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the members method, which assigns six fields including fresh image and tag
         * repositories.
         */
        @Override
        public void injectProfileFragment(ProfileFragment fragment) {
            injectProfileFragmentMembers(fragment);
        }

        /**
         * Derives the events API from the shared bearer holder for eventRepository().
         */
        public EventsModule.EventsApi eventsApi() {
            return EventsApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Assigns two shared singletons and then builds tag and account repositories, which
         * creates two network states.
         */
        @IgnorableResult
        public final TicketsFragment injectTicketsFragmentMembers(TicketsFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.tagRepository = tagRepository();
            instance.accountRepository = accountRepository();
            return instance;
        }

        /**
         * Delegates to the members method, which builds tag and account repositories for the
         * fragment.
         */
        @Override
        public void injectTagFragment(TagFragment fragment) {
            injectTagFragmentMembers(fragment);
        }

        /**
         * Builds the fares API directly and again inside fareRepository(), matching the view model
         * version. FareDetailsFragment is its only caller here.
         */
        public FareService fareService() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            SettingsStore settings = singletonCImpl.settingsStore.get();
            FaresModule.FaresApi api = faresApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            FareRepository fares = fareRepository();
            FileCache cache = singletonCImpl.fileCache.get();
            return FaresModule.INSTANCE.provideFareService(state, config, settings, api, preferences, fares, cache);
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final EventListFragment injectEventListFragmentMembers(EventListFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the verify members method, which assigns appConfig and settings.
         */
        @Override
        public void injectVerifyFragment(VerifyFragment fragment) {
            injectVerifyFragmentMembers(fragment);
        }

        /**
         * Derives the fares API from the shared bearer holder.
         */
        public FaresModule.FaresApi faresApi() {
            return FaresApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final HelpFragment injectHelpFragmentMembers(HelpFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the members method, which adds a fresh fare repository to two shared
         * singletons.
         */
        @Override
        public void injectFareFragment(FareFragment fragment) {
            injectFareFragmentMembers(fragment);
        }

        /**
         * Has no counterpart in the other components. It passes appConfig, the Context and the
         * file cache to ServiceModule.provideLocalRepository, and only MainFragment receives its
         * result.
         */
        public LocalRepository localRepository() {
            AppConfig config = singletonCImpl.appConfig.get();
            Context context = singletonCImpl.applicationContextModule.context;
            Preconditions.checkNotNull(context);
            FileCache cache = singletonCImpl.fileCache.get();
            return ServiceModule.INSTANCE.provideLocalRepository(config, context, cache);
        }

        /**
         * Assigns the two shared configuration objects and builds nothing new.
         */
        @IgnorableResult
        public final HistoryFragment injectHistoryFragmentMembers(HistoryFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            return instance;
        }

        /**
         * Delegates to the members method, which assigns appConfig and settings.
         */
        @Override
        public void injectProfileEditFragment(ProfileEditFragment fragment) {
            injectProfileEditFragmentMembers(fragment);
        }

        /**
         * Derives the catalog API from the shared bearer holder.
         */
        public CatalogRepositoryModule.CatalogApi catalogApi() {
            return CatalogApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Same two shared fields as HistoryFragment.
         */
        @IgnorableResult
        public final HistoryListFragment injectHistoryListFragmentMembers(HistoryListFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            return instance;
        }

        /**
         * Delegates to the members method, which assigns only the settings store.
         */
        @Override
        public void injectTagSettingsFragment(TagSettingsFragment fragment) {
            injectTagSettingsFragmentMembers(fragment);
        }

        /**
         * Builds its own image repository inside, so each call creates two network states, as in
         * the view model version.
         */
        public CatalogRepository catalogRepository() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            SettingsStore settings = singletonCImpl.settingsStore.get();
            CatalogRepositoryModule.CatalogApi api = catalogApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            ImageRepository images = imageRepository();
            CityCache cities = singletonCImpl.cityCache.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return CatalogRepositoryModule.INSTANCE.provideCatalogRepository(state, config, settings, api, preferences, images, cities, cache);
        }

        /**
         * Assigns five shared singletons, including hostRepository (case 22), and builds no
         * repositories.
         */
        @IgnorableResult
        public final CredentialsFragment injectCredentialsFragmentMembers(CredentialsFragment instance) {
            instance.preferenceStore = singletonCImpl.preferenceStore.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.prefsStore = singletonCImpl.prefsStore.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.hostRepository = singletonCImpl.hostRepository.get();
            return instance;
        }

        /**
         * Delegates to the members method, which assigns appConfig and a content helper.
         */
        @Override
        public void injectMapFragment(MapFragment fragment) {
            injectMapFragmentMembers(fragment);
        }

        /**
         * Fragment copy of the QR helper, passing the bearer holder directly together with the
         * shared image processor.
         */
        public QrRepository qrRepository() {
            BearerRetrofitHolder holder = singletonCImpl.bearerRetrofitHolder.get();
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            FileCache cache = singletonCImpl.fileCache.get();
            ImageProcessor processor = singletonCImpl.imageProcessor.get();
            return QrModule.INSTANCE.provideQrRepository(holder, state, config, preferences, cache, processor);
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final GalleryFragment injectGalleryFragmentMembers(GalleryFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the members method, which assigns settings and appConfig.
         */
        @Override
        public void injectStartConfigFragment(StartConfigFragment fragment) {
            injectStartConfigFragmentMembers(fragment);
        }

        /**
         * Builds new bearer and basic APIs before creating remote utilities. AccountFragment,
         * PhoneFragment and MainFragment each trigger their own.
         */
        public RemoteUtils remoteUtils() {
            RemoteUtilsModule.BearerApi bearerApi = bearerApi();
            RemoteUtilsModule.BasicApi basicApi = basicApi();
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return RemoteUtilsModule.INSTANCE.provideRemoteUtils(bearerApi, basicApi, state, config, preferences, dispatchers, cache);
        }

        /**
         * Assigns the preference store first, then new remote utilities, then profileRepository,
         * whose first use can build the bearer Retrofit chain.
         */
        @IgnorableResult
        public final AccountFragment injectAccountFragmentMembers(AccountFragment instance) {
            instance.preferenceStore = singletonCImpl.preferenceStore.get();
            instance.remoteUtils = remoteUtils();
            instance.profileRepository = singletonCImpl.profileRepository.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the members method, which assigns the settings store.
         */
        @Override
        public void injectHelpDetailsFragment(HelpDetailsFragment fragment) {
            injectHelpDetailsFragmentMembers(fragment);
        }

        /**
         * Derives the map API from the shared bearer holder for mapRepository().
         */
        public MapRepositoryModule.MapApi mapApi() {
            return MapApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Adds a fresh image repository to appConfig and settings.
         */
        @IgnorableResult
        public final PhotoFragment injectPhotoFragmentMembers(PhotoFragment instance) {
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.imageRepository = imageRepository();
            return instance;
        }

        /**
         * Delegates to the members method, which assigns only the settings store.
         */
        @Override
        public void injectEventDetailsFragment(EventDetailsFragment fragment) {
            injectEventDetailsFragmentMembers(fragment);
        }

        /**
         * Fragment copy of the map repository helper. It calls mapLocalSource() and the
         * application's apiRepository(), each fresh, so two network states are created per call.
         */
        public MapRepository mapRepository() {
            MapRepositoryModule.MapApi api = mapApi();
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            ApiRepository apiRepository = singletonCImpl.apiRepository();
            SettingsStore settings = singletonCImpl.settingsStore.get();
            CityCache cities = singletonCImpl.cityCache.get();
            MapLocalSource localSource = mapLocalSource();
            MapDatabase database = singletonCImpl.mapDatabase.get();
            FileCache cache = singletonCImpl.fileCache.get();
            CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
            return MapRepositoryModule.INSTANCE.provideMapRepository(api, state, config, preferences, apiRepository, settings, cities, localSource, database, cache, dispatchers);
        }

        /**
         * Assigns appConfig then settings and builds nothing new.
         */
        @IgnorableResult
        public final VerifyFragment injectVerifyFragmentMembers(VerifyFragment instance) {
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the members method, which assigns the settings store.
         */
        @Override
        public void injectNoticesFragment(NoticesFragment fragment) {
            injectNoticesFragmentMembers(fragment);
        }

        /**
         * Fragment copy of the fare repository helper, with a new fares API and network state per
         * call.
         */
        public FareRepository fareRepository() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            FaresModule.FaresApi api = faresApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            AppDatabase database = singletonCImpl.appDatabase.get();
            CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return FaresModule.INSTANCE.provideFareRepository(state, config, api, preferences, database, dispatchers, cache);
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final HostFragment injectHostFragmentMembers(HostFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the members method, which builds sync and api repositories through the
         * application component.
         */
        @Override
        public void injectCredentialsSetupFragment(CredentialsSetupFragment fragment) {
            injectCredentialsSetupFragmentMembers(fragment);
        }

        /**
         * Derives the tag API from the shared bearer holder.
         */
        public TagRepositoryModule.TagApi tagApi() {
            return TagApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Assigns four shared singletons, the last of which, profileRepository, can build the
         * userApi and bearer chain on first use.
         */
        @IgnorableResult
        public final ProfileSettingsFragment injectProfileSettingsFragmentMembers(ProfileSettingsFragment instance) {
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.prefsStore = singletonCImpl.prefsStore.get();
            instance.profileRepository = singletonCImpl.profileRepository.get();
            return instance;
        }

        /**
         * Delegates to the members method, which also assigns the shared NFC reader.
         */
        @Override
        public void injectTagScanFragment(TagScanFragment fragment) {
            injectTagScanFragmentMembers(fragment);
        }

        /**
         * Fragment copy of the tag repository helper, which the largest number of fragments here
         * use.
         */
        public TagRepository tagRepository() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            TagRepositoryModule.TagApi api = tagApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            TagQueries queries = singletonCImpl.tagQueries.get();
            AppDatabase database = singletonCImpl.appDatabase.get();
            CoroutineDispatchers dispatchers = singletonCImpl.coroutineDispatchers.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return TagRepositoryModule.INSTANCE.provideTagRepository(state, config, api, preferences, queries, database, dispatchers, cache);
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final NewsFragment injectNewsFragmentMembers(NewsFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the members method, which assigns appConfig and settings.
         */
        @Override
        public void injectCredentialsInfoFragment(CredentialsInfoFragment fragment) {
            injectCredentialsInfoFragmentMembers(fragment);
        }

        /**
         * Derives the top-up API from the shared bearer holder.
         */
        public TopupRepositoryModule.TopupApi topupApi() {
            return TopupApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final NewsDetailsFragment injectNewsDetailsFragmentMembers(NewsDetailsFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the news members method defined above.
         */
        @Override
        public void injectNewsFragment(NewsFragment fragment) {
            injectNewsFragmentMembers(fragment);
        }

        /**
         * Builds the account repository it wraps, so one call creates two network states.
         * TopupFragment is the caller here.
         */
        public TopupRepository topupRepository() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            TopupRepositoryModule.TopupApi api = topupApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            AccountRepository accounts = accountRepository();
            FileCache cache = singletonCImpl.fileCache.get();
            return TopupRepositoryModule.INSTANCE.provideTopupRepository(state, config, api, preferences, accounts, cache);
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final NoticesFragment injectNoticesFragmentMembers(NoticesFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the avatar members method that follows.
         */
        @Override
        public void injectAvatarFragment(AvatarFragment fragment) {
            injectAvatarFragmentMembers(fragment);
        }

        /**
         * Builds the image repository before assigning settings. Each avatar fragment gets its own
         * repository.
         */
        @IgnorableResult
        public final AvatarFragment injectAvatarFragmentMembers(AvatarFragment instance) {
            instance.imageRepository = imageRepository();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final InfoFragment injectInfoFragmentMembers(InfoFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the map view members method, which builds the most objects of the map
         * fragments.
         */
        @Override
        public void injectMapViewFragment(MapViewFragment fragment) {
            injectMapViewFragmentMembers(fragment);
        }

        /**
         * Builds a tag repository and assigns the shared NFC reader, whose first use runs case 9
         * with the receiver class name.
         */
        @IgnorableResult
        public final TagReadFragment injectTagReadFragmentMembers(TagReadFragment instance) {
            instance.tagRepository = tagRepository();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.nfcTagReader = singletonCImpl.nfcTagReader.get();
            return instance;
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final OnboardingFragment injectOnboardingFragmentMembers(OnboardingFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the members method, which assigns the settings store.
         */
        @Override
        public void injectStartSettingsFragment(StartSettingsFragment fragment) {
            injectStartSettingsFragmentMembers(fragment);
        }

        /**
         * Assigns appConfig and settings only.
         */
        @IgnorableResult
        public final ProfileEditFragment injectProfileEditFragmentMembers(ProfileEditFragment instance) {
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final HelpTopicFragment injectHelpTopicFragmentMembers(HelpTopicFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the config members method, which assigns appConfig and settings.
         */
        @Override
        public void injectConfigFragment(ConfigFragment fragment) {
            injectConfigFragmentMembers(fragment);
        }

        /**
         * Assigns settings and appConfig only.
         */
        @IgnorableResult
        public final TagInfoFragment injectTagInfoFragmentMembers(TagInfoFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            return instance;
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final HelpDetailsFragment injectHelpDetailsFragmentMembers(HelpDetailsFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * The body assigns nothing, so injecting this fragment reads no provider.
         */
        @Override
        public void injectMapInfoFragment(MapInfoFragment fragment) {}

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final TagSettingsFragment injectTagSettingsFragmentMembers(TagSettingsFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Assigns only the settings store, even though catalogRepository() is available in this
         * component.
         */
        @IgnorableResult
        public final CatalogFragment injectCatalogFragmentMembers(CatalogFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the tickets members method, which builds tag and account repositories.
         */
        @Override
        public void injectTicketsFragment(TicketsFragment fragment) {
            injectTicketsFragmentMembers(fragment);
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final StartSettingsFragment injectStartSettingsFragmentMembers(StartSettingsFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Builds a map repository (two network states through apiRepository) and reads flagGroup,
         * which runs case 30 on first use.
         */
        @IgnorableResult
        public final FlagsFragment injectFlagsFragmentMembers(FlagsFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.mapRepository = mapRepository();
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.flagGroup = singletonCImpl.flagGroup.get();
            return instance;
        }

        /**
         * Delegates to the members method, which builds event, tag and fare repositories.
         */
        @Override
        public void injectTagDetailsFragment(TagDetailsFragment fragment) {
            injectTagDetailsFragmentMembers(fragment);
        }

        /**
         * Assigns appConfig, then a fresh image repository, then settings.
         */
        @IgnorableResult
        public final AvatarEditFragment injectAvatarEditFragmentMembers(AvatarEditFragment instance) {
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.imageRepository = imageRepository();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Assigns appConfig and settings, without an image repository, unlike PhotoFragment.
         */
        @IgnorableResult
        public final PhotosFragment injectPhotosFragmentMembers(PhotosFragment instance) {
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the members method that builds a tag repository and assigns the NFC reader.
         */
        @Override
        public void injectTagReadFragment(TagReadFragment fragment) {
            injectTagReadFragmentMembers(fragment);
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final ScannerFragment injectScannerFragmentMembers(ScannerFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Builds four repositories (account, QR, tag, fare), each calling networkState() once, so
         * one injection creates four network states.
         */
        @IgnorableResult
        public final HceFragment injectHceFragmentMembers(HceFragment instance) {
            instance.accountRepository = accountRepository();
            instance.qrRepository = qrRepository();
            instance.tagRepository = tagRepository();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.fareRepository = fareRepository();
            return instance;
        }

        /**
         * Delegates to the members method, which assigns the shared assets repository and
         * settings.
         */
        @Override
        public void injectTagAssetsFragment(TagAssetsFragment fragment) {
            injectTagAssetsFragmentMembers(fragment);
        }

        /**
         * Builds a catalog repository with its own image repository for this fragment.
         */
        @IgnorableResult
        public final CatalogSearchFragment injectCatalogSearchFragmentMembers(CatalogSearchFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.catalogRepository = catalogRepository();
            return instance;
        }

        /**
         * Assigns settings and appConfig only.
         */
        @IgnorableResult
        public final OrderFragment injectOrderFragmentMembers(OrderFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            return instance;
        }

        /**
         * Delegates to the HCE members method with its four fresh repositories.
         */
        @Override
        public void injectHceFragment(HceFragment fragment) {
            injectHceFragmentMembers(fragment);
        }

        /**
         * Calls syncRepository() and apiRepository() on the application component. Each creates a
         * network state and uses the basic Retrofit holder, so the fragment gets two network
         * states.
         */
        @IgnorableResult
        public final CredentialsSetupFragment injectCredentialsSetupFragmentMembers(CredentialsSetupFragment instance) {
            instance.syncRepository = singletonCImpl.syncRepository();
            instance.countryRepository = singletonCImpl.countryRepository.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.apiRepository = singletonCImpl.apiRepository();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Assigns appConfig and settings only.
         */
        @IgnorableResult
        public final HostDialogFragment injectHostDialogFragmentMembers(HostDialogFragment instance) {
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the activity component, so view models requested from a fragment use the
         * same key map and a builder tied to the same retained component as those requested from
         * its activity.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        /**
         * Delegates to the catalog search members method.
         */
        @Override
        public void injectCatalogSearchFragment(CatalogSearchFragment fragment) {
            injectCatalogSearchFragmentMembers(fragment);
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final EventDetailsFragment injectEventDetailsFragmentMembers(EventDetailsFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Builds fare, event and tag repositories and reads the shared profile repository, which
         * can trigger the userApi and bearer chain on first use.
         */
        @IgnorableResult
        public final FarePurchaseFragment injectFarePurchaseFragmentMembers(FarePurchaseFragment instance) {
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.fareRepository = fareRepository();
            instance.eventRepository = eventRepository();
            instance.tagRepository = tagRepository();
            instance.profileRepository = singletonCImpl.profileRepository.get();
            return instance;
        }

        /**
         * The body assigns nothing, so this fragment receives no fields from this component.
         */
        @Override
        public void injectHistoryEmptyFragment(HistoryEmptyFragment fragment) {}

        /**
         * Delegates to the history list members method, which assigns settings and appConfig.
         */
        @Override
        public void injectHistoryListFragment(HistoryListFragment fragment) {
            injectHistoryListFragmentMembers(fragment);
        }

        /**
         * Builds event, tag and fare repositories and also reads the shared accountQueries (case
         * 15) directly instead of an account repository.
         */
        @IgnorableResult
        public final TagDetailsFragment injectTagDetailsFragmentMembers(TagDetailsFragment instance) {
            instance.eventRepository = eventRepository();
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.tagRepository = tagRepository();
            instance.fareRepository = fareRepository();
            instance.accountQueries = singletonCImpl.accountQueries.get();
            return instance;
        }

        /**
         * Assigns six fields. The image and tag repositories are fresh, while profileRepository
         * and flagGroup come from cached providers.
         */
        @IgnorableResult
        public final ProfileFragment injectProfileFragmentMembers(ProfileFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.imageRepository = imageRepository();
            instance.profileRepository = singletonCImpl.profileRepository.get();
            instance.tagRepository = tagRepository();
            instance.flagGroup = singletonCImpl.flagGroup.get();
            return instance;
        }

        /**
         * Delegates to the scanner members method, which assigns the settings store.
         */
        @Override
        public void injectScannerFragment(ScannerFragment fragment) {
            injectScannerFragmentMembers(fragment);
        }

        /**
         * Delegates to the tag info members method, which assigns settings and appConfig.
         */
        @Override
        public void injectTagInfoFragment(TagInfoFragment fragment) {
            injectTagInfoFragmentMembers(fragment);
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final NewsListFragment injectNewsListFragmentMembers(NewsListFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Assigns settings and appConfig only.
         */
        @IgnorableResult
        public final HistoryDetailsFragment injectHistoryDetailsFragmentMembers(HistoryDetailsFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            return instance;
        }

        /**
         * Delegates to the avatar edit members method, which builds an image repository.
         */
        @Override
        public void injectAvatarEditFragment(AvatarEditFragment fragment) {
            injectAvatarEditFragmentMembers(fragment);
        }

        /**
         * Delegates to the photo members method, which builds an image repository.
         */
        @Override
        public void injectPhotoFragment(PhotoFragment fragment) {
            injectPhotoFragmentMembers(fragment);
        }

        /**
         * Same three fields, in the same order, as AvatarEditFragment.
         */
        @IgnorableResult
        public final AvatarPickerFragment injectAvatarPickerFragmentMembers(AvatarPickerFragment instance) {
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.imageRepository = imageRepository();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final ProfileInfoFragment injectProfileInfoFragmentMembers(ProfileInfoFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the photos members method.
         */
        @Override
        public void injectPhotosFragment(PhotosFragment fragment) {
            injectPhotosFragmentMembers(fragment);
        }

        /**
         * Delegates to the news list members method.
         */
        @Override
        public void injectNewsListFragment(NewsListFragment fragment) {
            injectNewsListFragmentMembers(fragment);
        }

        /**
         * Reads the shared assets repository (case 13), not a per-call helper, so every tag assets
         * fragment gets the object held by that cached provider.
         */
        @IgnorableResult
        public final TagAssetsFragment injectTagAssetsFragmentMembers(TagAssetsFragment instance) {
            instance.assetsRepository = singletonCImpl.assetsRepository.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Assigns six fields. Only remoteUtils is built fresh, and it creates new bearer and basic
         * APIs.
         */
        @IgnorableResult
        public final PhoneFragment injectPhoneFragmentMembers(PhoneFragment instance) {
            instance.preferenceStore = singletonCImpl.preferenceStore.get();
            instance.profileRepository = singletonCImpl.profileRepository.get();
            instance.remoteUtils = remoteUtils();
            instance.phoneCountryLookup = singletonCImpl.phoneCountryLookup.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the fare details members method, which builds a fare service.
         */
        @Override
        public void injectFareDetailsFragment(FareDetailsFragment fragment) {
            injectFareDetailsFragmentMembers(fragment);
        }

        /**
         * Delegates to the fare list members method, which builds tag and account repositories.
         */
        @Override
        public void injectFareListFragment(FareListFragment fragment) {
            injectFareListFragmentMembers(fragment);
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final VerifyCodeFragment injectVerifyCodeFragmentMembers(VerifyCodeFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Builds account and tag repositories between the two shared singleton assignments.
         */
        @IgnorableResult
        public final OrderDetailsFragment injectOrderDetailsFragmentMembers(OrderDetailsFragment instance) {
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.accountRepository = accountRepository();
            instance.tagRepository = tagRepository();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the profile settings members method.
         */
        @Override
        public void injectProfileSettingsFragment(ProfileSettingsFragment fragment) {
            injectProfileSettingsFragmentMembers(fragment);
        }

        /**
         * Delegates to the credentials host members method, which reads tokenApi.
         */
        @Override
        public void injectCredentialsHostFragment(CredentialsHostFragment fragment) {
            injectCredentialsHostFragmentMembers(fragment);
        }

        /**
         * Assigns six fields. It builds a local source, a content helper and a catalog repository
         * (with its own image repository), and reads the shared location provider, which runs case
         * 29 on first use.
         */
        @IgnorableResult
        public final MapViewFragment injectMapViewFragmentMembers(MapViewFragment instance) {
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.mapLocalSource = mapLocalSource();
            instance.locationProvider = singletonCImpl.locationProvider.get();
            instance.contentHelper = singletonCImpl.contentHelper();
            instance.catalogRepository = catalogRepository();
            return instance;
        }

        /**
         * Derives the bearer API used by remoteUtils() in this component.
         */
        public RemoteUtilsModule.BearerApi bearerApi() {
            return ProvideBearerApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Delegates to the start members method, which assigns the settings store.
         */
        @Override
        public void injectStartFragment(StartFragment fragment) {
            injectStartFragmentMembers(fragment);
        }

        /**
         * Delegates to the main members method, which assigns eight fields.
         */
        @Override
        public void injectMainFragment(MainFragment fragment) {
            injectMainFragmentMembers(fragment);
        }

        /**
         * Assigns appConfig and the shared city cache, whose case 11 has no inputs.
         */
        @IgnorableResult
        public final CitiesFragment injectCitiesFragmentMembers(CitiesFragment instance) {
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.cityCache = singletonCImpl.cityCache.get();
            return instance;
        }

        /**
         * Delegates to the cities members method.
         */
        @Override
        public void injectCitiesFragment(CitiesFragment fragment) {
            injectCitiesFragmentMembers(fragment);
        }

        /**
         * Delegates to the messages members method, which assigns settings and prefsStore.
         */
        @Override
        public void injectMessagesFragment(MessagesFragment fragment) {
            injectMessagesFragmentMembers(fragment);
        }

        /**
         * Assigns the shared country repository, which can build the database and dispatchers on
         * first use, along with settings and appConfig.
         */
        @IgnorableResult
        public final MapSettingsFragment injectMapSettingsFragmentMembers(MapSettingsFragment instance) {
            instance.countryRepository = singletonCImpl.countryRepository.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            return instance;
        }

        /**
         * Delegates to the phone members method.
         */
        @Override
        public void injectPhoneFragment(PhoneFragment fragment) {
            injectPhoneFragmentMembers(fragment);
        }

        /**
         * Delegates to the fare purchase members method.
         */
        @Override
        public void injectFarePurchaseFragment(FarePurchaseFragment fragment) {
            injectFarePurchaseFragmentMembers(fragment);
        }

        /**
         * Assigns settings, the city cache and appConfig.
         */
        @IgnorableResult
        public final CityProfileFragment injectCityProfileFragmentMembers(CityProfileFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.cityCache = singletonCImpl.cityCache.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            return instance;
        }

        /**
         * Delegates to the avatar picker members method.
         */
        @Override
        public void injectAvatarPickerFragment(AvatarPickerFragment fragment) {
            injectAvatarPickerFragmentMembers(fragment);
        }

        /**
         * Delegates to the city profile members method.
         */
        @Override
        public void injectCityProfileFragment(CityProfileFragment fragment) {
            injectCityProfileFragmentMembers(fragment);
        }

        /**
         * Reads tokenApi (case 20) and hostRepository, so the first injection can build the basic
         * Retrofit chain of cases 19, 21 and 22.
         */
        @IgnorableResult
        public final CredentialsHostFragment injectCredentialsHostFragmentMembers(CredentialsHostFragment instance) {
            instance.tokenApi = singletonCImpl.tokenApi.get();
            instance.hostRepository = singletonCImpl.hostRepository.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the verify code members method, which assigns the settings store.
         */
        @Override
        public void injectVerifyCodeFragment(VerifyCodeFragment fragment) {
            injectVerifyCodeFragmentMembers(fragment);
        }

        /**
         * Delegates to the map settings members method.
         */
        @Override
        public void injectMapSettingsFragment(MapSettingsFragment fragment) {
            injectMapSettingsFragmentMembers(fragment);
        }

        /**
         * Adds a fresh fare repository to settings and appConfig.
         */
        @IgnorableResult
        public final FareFragment injectFareFragmentMembers(FareFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.fareRepository = fareRepository();
            return instance;
        }

        /**
         * Delegates to the news details members method.
         */
        @Override
        public void injectNewsDetailsFragment(NewsDetailsFragment fragment) {
            injectNewsDetailsFragmentMembers(fragment);
        }

        /**
         * Delegates to the host members method, which assigns the settings store.
         */
        @Override
        public void injectHostFragment(HostFragment fragment) {
            injectHostFragmentMembers(fragment);
        }

        /**
         * Builds tag and account repositories after assigning two shared singletons.
         */
        @IgnorableResult
        public final FareListFragment injectFareListFragmentMembers(FareListFragment instance) {
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.tagRepository = tagRepository();
            instance.accountRepository = accountRepository();
            return instance;
        }

        /**
         * Delegates to the help topic members method.
         */
        @Override
        public void injectHelpTopicFragment(HelpTopicFragment fragment) {
            injectHelpTopicFragmentMembers(fragment);
        }

        /**
         * Delegates to the credentials members method, which assigns five shared singletons.
         */
        @Override
        public void injectCredentialsFragment(CredentialsFragment fragment) {
            injectCredentialsFragmentMembers(fragment);
        }

        /**
         * Builds a fare service (which carries its own fare repository and fares API) plus tag and
         * account repositories, for four network states in total.
         */
        @IgnorableResult
        public final FareDetailsFragment injectFareDetailsFragmentMembers(FareDetailsFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.fareService = fareService();
            instance.tagRepository = tagRepository();
            instance.accountRepository = accountRepository();
            return instance;
        }

        /**
         * Delegates to the legal details members method.
         */
        @Override
        public void injectLegalDetailsFragment(LegalDetailsFragment fragment) {
            injectLegalDetailsFragmentMembers(fragment);
        }

        /**
         * Delegates to the order details members method.
         */
        @Override
        public void injectOrderDetailsFragment(OrderDetailsFragment fragment) {
            injectOrderDetailsFragmentMembers(fragment);
        }

        /**
         * Assigns eight fields. Event, account and remote utilities each create a network state,
         * and localRepository() reads the Context instead.
         */
        @IgnorableResult
        public final MainFragment injectMainFragmentMembers(MainFragment instance) {
            instance.profileStorage = singletonCImpl.profileStorage.get();
            instance.eventRepository = eventRepository();
            instance.preferenceStore = singletonCImpl.preferenceStore.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.accountRepository = accountRepository();
            instance.remoteUtils = remoteUtils();
            instance.localRepository = localRepository();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the order members method, which assigns settings and appConfig.
         */
        @Override
        public void injectOrderFragment(OrderFragment fragment) {
            injectOrderFragmentMembers(fragment);
        }

        /**
         * Delegates to the profile info members method.
         */
        @Override
        public void injectProfileInfoFragment(ProfileInfoFragment fragment) {
            injectProfileInfoFragmentMembers(fragment);
        }

        /**
         * Assigns appConfig and a fresh content helper from the application component.
         */
        @IgnorableResult
        public final MapFragment injectMapFragmentMembers(MapFragment instance) {
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.contentHelper = singletonCImpl.contentHelper();
            return instance;
        }

        /**
         * Delegates to the history members method.
         */
        @Override
        public void injectHistoryFragment(HistoryFragment fragment) {
            injectHistoryFragmentMembers(fragment);
        }

        /**
         * Delegates to the info members method.
         */
        @Override
        public void injectInfoFragment(InfoFragment fragment) {
            injectInfoFragmentMembers(fragment);
        }

        /**
         * Assigns appConfig and settings only.
         */
        @IgnorableResult
        public final ConfigFragment injectConfigFragmentMembers(ConfigFragment instance) {
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the help members method.
         */
        @Override
        public void injectHelpFragment(HelpFragment fragment) {
            injectHelpFragmentMembers(fragment);
        }

        /**
         * Delegates to the gallery members method.
         */
        @Override
        public void injectGalleryFragment(GalleryFragment fragment) {
            injectGalleryFragmentMembers(fragment);
        }

        /**
         * Assigns settings and the shared prefsStore, whose case 10 needs appConfig.
         */
        @IgnorableResult
        public final MessagesFragment injectMessagesFragmentMembers(MessagesFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.prefsStore = singletonCImpl.prefsStore.get();
            return instance;
        }

        /**
         * Each call creates a builder that passes this fragment and its three parents down to the
         * view-with-fragment component.
         */
        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, self);
        }

        /**
         * Delegates to the flags members method, which builds a map repository.
         */
        @Override
        public void injectFlagsFragment(FlagsFragment fragment) {
            injectFlagsFragmentMembers(fragment);
        }

        /**
         * Builds tag and account repositories, then assigns three shared objects, including the
         * NFC reader.
         */
        @IgnorableResult
        public final TagScanFragment injectTagScanFragmentMembers(TagScanFragment instance) {
            instance.tagRepository = tagRepository();
            instance.accountRepository = accountRepository();
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.nfcTagReader = singletonCImpl.nfcTagReader.get();
            return instance;
        }

        /**
         * Delegates to the host dialog members method.
         */
        @Override
        public void injectHostDialogFragment(HostDialogFragment fragment) {
            injectHostDialogFragmentMembers(fragment);
        }

        /**
         * Delegates to the history details members method.
         */
        @Override
        public void injectHistoryDetailsFragment(HistoryDetailsFragment fragment) {
            injectHistoryDetailsFragmentMembers(fragment);
        }

        /**
         * Assigns a fresh top-up repository (which wraps its own account repository) and reads
         * tagQueries directly.
         */
        @IgnorableResult
        public final TopupFragment injectTopupFragmentMembers(TopupFragment instance) {
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.topupRepository = topupRepository();
            instance.tagQueries = singletonCImpl.tagQueries.get();
            return instance;
        }

        /**
         * Delegates to the legal members method, which assigns the settings store.
         */
        @Override
        public void injectLegalFragment(LegalFragment fragment) {
            injectLegalFragmentMembers(fragment);
        }

        /**
         * Derives the basic API from the basic Retrofit holder for remoteUtils().
         */
        public RemoteUtilsModule.BasicApi basicApi() {
            return ProvideBasicApiFactory.provide(singletonCImpl.basicRetrofitHolder.get());
        }

        /**
         * Assigns only the shared city cache, with no settings store.
         */
        @IgnorableResult
        public final CityPickerFragment injectCityPickerFragmentMembers(CityPickerFragment instance) {
            instance.cityCache = singletonCImpl.cityCache.get();
            return instance;
        }

        /**
         * Delegates to the event list members method.
         */
        @Override
        public void injectEventListFragment(EventListFragment fragment) {
            injectEventListFragmentMembers(fragment);
        }

        /**
         * Derives the account API from the shared bearer holder.
         */
        public AccountRepositoryModule.AccountApi accountApi() {
            return AccountApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Assigns appConfig and settings only.
         */
        @IgnorableResult
        public final CredentialsInfoFragment injectCredentialsInfoFragmentMembers(CredentialsInfoFragment instance) {
            instance.appConfig = singletonCImpl.appConfig.get();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the city picker members method.
         */
        @Override
        public void injectCityPickerFragment(CityPickerFragment fragment) {
            injectCityPickerFragmentMembers(fragment);
        }

        /**
         * Fragment copy of the account repository helper. Several fragments and topupRepository()
         * call it, and each call yields a new repository.
         */
        public AccountRepository accountRepository() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            AccountRepositoryModule.AccountApi api = accountApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            AccountQueries queries = singletonCImpl.accountQueries.get();
            AppDatabase database = singletonCImpl.appDatabase.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return AccountRepositoryModule.INSTANCE.provideAccountRepository(state, config, api, preferences, queries, database, cache);
        }

        /**
         * Builds tag and account repositories, then assigns the settings store.
         */
        @IgnorableResult
        public final TagFragment injectTagFragmentMembers(TagFragment instance) {
            instance.tagRepository = tagRepository();
            instance.accountRepository = accountRepository();
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the catalog members method, which assigns only settings.
         */
        @Override
        public void injectCatalogFragment(CatalogFragment fragment) {
            injectCatalogFragmentMembers(fragment);
        }

        /**
         * Fragment copy of the map local source helper. It is called by MapViewFragment directly
         * and by mapRepository().
         */
        public MapLocalSource mapLocalSource() {
            Context context = singletonCImpl.applicationContextModule.context;
            Preconditions.checkNotNull(context);
            SettingsStore settings = singletonCImpl.settingsStore.get();
            AppConfig config = singletonCImpl.appConfig.get();
            return MapRepositoryModule.INSTANCE.provideMapLocalSource(context, settings, config);
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final LegalFragment injectLegalFragmentMembers(LegalFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the account members method, which builds remote utilities.
         */
        @Override
        public void injectAccountFragment(AccountFragment fragment) {
            injectAccountFragmentMembers(fragment);
        }

        /**
         * Derives the image API from the shared bearer holder.
         */
        public ImageRepositoryModule.ImageApi imageApi() {
            return ImageApiFactory.provide(singletonCImpl.bearerRetrofitHolder.get());
        }

        /**
         * Assigns only the settings store.
         */
        @IgnorableResult
        public final LegalDetailsFragment injectLegalDetailsFragmentMembers(LegalDetailsFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            return instance;
        }

        /**
         * Delegates to the onboarding members method.
         */
        @Override
        public void injectOnboardingFragment(OnboardingFragment fragment) {
            injectOnboardingFragmentMembers(fragment);
        }

        /**
         * Fragment copy of the image repository helper. Avatar, photo, profile and catalog paths
         * each call it and get separate repositories.
         */
        public ImageRepository imageRepository() {
            NetworkState state = singletonCImpl.networkState();
            AppConfig config = singletonCImpl.appConfig.get();
            ImageRepositoryModule.ImageApi api = imageApi();
            PreferenceStore preferences = singletonCImpl.preferenceStore.get();
            ImageStore store = singletonCImpl.imageStore.get();
            FileCache cache = singletonCImpl.fileCache.get();
            return ImageRepositoryModule.INSTANCE.provideImageRepository(state, config, api, preferences, store, cache);
        }

        /**
         * Assigns settings and appConfig only.
         */
        @IgnorableResult
        public final StartConfigFragment injectStartConfigFragmentMembers(StartConfigFragment instance) {
            instance.settingsStore = singletonCImpl.settingsStore.get();
            instance.appConfig = singletonCImpl.appConfig.get();
            return instance;
        }
    }

    /**
     * Innermost component for a view inside a fragment. It holds all four parents and declares no
     * injection methods of its own.
     */
    public static final class ViewWithFragmentCImpl extends AppComponents.ViewWithFragmentComponent {
        public final ViewWithFragmentCImpl self = this;
        public final AppComponentImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final ActivityCImpl activityCImpl;
        public final FragmentCImpl fragmentCImpl;

        public ViewWithFragmentCImpl(AppComponentImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, View viewParam) {
            super(0);
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }
    }

    /**
     * Collects the Service for a service component. service(...) and setService(...) do the same
     * work and differ only in return type: the interface type for one, this concrete builder for
     * the other.
     */
    public static final class ServiceCBuilder implements AppComponents.ServiceComponent.Builder {
        public Service service;
        public final AppComponentImpl singletonCImpl;

        /**
         * Delegates to the one-argument constructor, which only stores the application component.
         */
        public ServiceCBuilder(AppComponentImpl singletonCImpl, SyntheticMarker marker) {
            this(singletonCImpl);
        }

        /**
         * Objects.requireNonNull rejects a null service with NullPointerException, so the field
         * stays null only if no setter was ever called.
         */
        @Override
        public ServiceComponentBuilder service(Service service) {
            Objects.requireNonNull(service);
            this.service = service;
            return this;
        }

        /**
         * Checks that a service was supplied, then constructs the component with the application
         * component as its only parent.
         */
        @Override
        public AppComponents.ServiceComponent build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(singletonCImpl, service);
        }

        public ServiceCBuilder setService(Service service) {
            Objects.requireNonNull(service);
            this.service = service;
            return this;
        }

        public ServiceCBuilder(AppComponentImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }
    }

    /**
     * Collects the two inputs a view model component needs. build() checks both fields, so a
     * builder from getHiltInternalFactoryFactory must have both setters called before it is built.
     */
    public static final class ViewModelCBuilder implements AppComponents.ViewModelComponent.Builder {
        public SavedStateHandle savedStateHandle;
        public ViewModelLifecycle viewModelLifecycle;
        public final AppComponentImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Delegates to the two-argument constructor, which stores both parents.
         */
        public ViewModelCBuilder(AppComponentImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, SyntheticMarker marker) {
            this(singletonCImpl, activityRetainedCImpl);
        }

        /**
         * Rejects null through Objects.requireNonNull. The stored handle becomes the one that
         * cases 12, 18, 19 and 20 pass to their view models.
         */
        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            Objects.requireNonNull(handle);
            this.savedStateHandle = handle;
            return this;
        }

        /**
         * Rejects null through Objects.requireNonNull before storing the lifecycle.
         */
        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            Objects.requireNonNull(viewModelLifecycle);
            this.viewModelLifecycle = viewModelLifecycle;
            return this;
        }

        /**
         * Checks the handle first and the lifecycle second, then constructs a new view model
         * component. Each build() therefore yields a separate set of uncached view model
         * providers.
         */
        @Override
        public AppComponents.ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }

        /**
         * Same as savedStateHandle(...) but returns this concrete builder type.
         */
        public ViewModelCBuilder setSavedStateHandle(SavedStateHandle handle) {
            Objects.requireNonNull(handle);
            this.savedStateHandle = handle;
            return this;
        }

        /**
         * Same as viewModelLifecycle(...) but returns this concrete builder type.
         */
        public ViewModelCBuilder setViewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            Objects.requireNonNull(viewModelLifecycle);
            this.viewModelLifecycle = viewModelLifecycle;
            return this;
        }

        public ViewModelCBuilder(AppComponentImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }

    /**
     * Collects the View for a view component built under a given activity.
     */
    public static final class ViewCBuilder implements AppComponents.ViewComponent.Builder {
        public View view;
        public final AppComponentImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final ActivityCImpl activityCImpl;

        public ViewCBuilder(AppComponentImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, SyntheticMarker marker) {
            this(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        /**
         * Rejects a null view through Objects.requireNonNull.
         */
        @Override
        public ViewComponentBuilder view(View view) {
            Objects.requireNonNull(view);
            this.view = view;
            return this;
        }

        /**
         * Checks that a view was supplied, then constructs the component with three parents.
         */
        @Override
        public AppComponents.ViewComponent build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
        }

        /**
         * Same as view(...) but returns this concrete builder type.
         */
        public ViewCBuilder setView(View view) {
            Objects.requireNonNull(view);
            this.view = view;
            return this;
        }

        public ViewCBuilder(AppComponentImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Collects the View for a component nested under a fragment, holding four parents.
     */
    public static final class ViewWithFragmentCBuilder implements AppComponents.ViewWithFragmentComponent.Builder {
        public View view;
        public final AppComponentImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final ActivityCImpl activityCImpl;
        public final FragmentCImpl fragmentCImpl;

        public ViewWithFragmentCBuilder(AppComponentImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, SyntheticMarker marker) {
            this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
        }

        /**
         * Rejects a null view through Objects.requireNonNull.
         */
        @Override
        public ViewWithFragmentComponentBuilder view(View view) {
            Objects.requireNonNull(view);
            this.view = view;
            return this;
        }

        /**
         * Checks that a view was supplied, then constructs the innermost component with all four
         * parents.
         */
        @Override
        public AppComponents.ViewWithFragmentComponent build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
        }

        public ViewWithFragmentCBuilder setView(View view) {
            Objects.requireNonNull(view);
            this.view = view;
            return this;
        }

        public ViewWithFragmentCBuilder(AppComponentImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }
    }

    /**
     * Collects the Fragment for a fragment component under a given activity.
     */
    public static final class FragmentCBuilder implements AppComponents.FragmentComponent.Builder {
        public Fragment fragment;
        public final AppComponentImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final ActivityCImpl activityCImpl;

        public FragmentCBuilder(AppComponentImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, SyntheticMarker marker) {
            this(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        /**
         * Rejects a null fragment through Objects.requireNonNull.
         */
        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            Objects.requireNonNull(fragment);
            this.fragment = fragment;
            return this;
        }

        /**
         * Checks that a fragment was supplied, then constructs a fragment component whose helpers
         * build new repositories on each call.
         */
        @Override
        public AppComponents.FragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }

        public FragmentCBuilder setFragment(Fragment fragment) {
            Objects.requireNonNull(fragment);
            this.fragment = fragment;
            return this;
        }

        public FragmentCBuilder(AppComponentImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Collects the Activity for an activity component under a given retained component.
     */
    public static final class ActivityCBuilder implements AppComponents.ActivityComponent.Builder {
        public Activity activity;
        public final AppComponentImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;

        public ActivityCBuilder(AppComponentImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, SyntheticMarker marker) {
            this(singletonCImpl, activityRetainedCImpl);
        }

        /**
         * Rejects a null activity through Objects.requireNonNull.
         */
        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            Objects.requireNonNull(activity);
            this.activity = activity;
            return this;
        }

        public ActivityCBuilder setActivity(Activity activity) {
            Objects.requireNonNull(activity);
            this.activity = activity;
            return this;
        }

        /**
         * Checks that an activity was supplied, then constructs the activity component with its
         * application and retained parents.
         */
        @Override
        public AppComponents.ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }

        public ActivityCBuilder(AppComponentImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }

    /**
     * Collects the SavedStateHandleHolder for a retained component.
     */
    public static final class ActivityRetainedCBuilder implements AppComponents.ActivityRetainedComponent.Builder {
        public SavedStateHandleHolder savedStateHandleHolder;
        public final AppComponentImpl singletonCImpl;

        public ActivityRetainedCBuilder(AppComponentImpl singletonCImpl, SyntheticMarker marker) {
            this(singletonCImpl);
        }

        /**
         * Rejects a null holder through Objects.requireNonNull.
         */
        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            Objects.requireNonNull(savedStateHandleHolder);
            this.savedStateHandleHolder = savedStateHandleHolder;
            return this;
        }

        /**
         * Checks that a holder was supplied, then constructs a retained component, whose
         * constructor creates the cached lifecycle provider.
         */
        @Override
        public AppComponents.ActivityRetainedComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
        }

        /**
         * Same as savedStateHandleHolder(...) but returns this concrete builder type.
         */
        public ActivityRetainedCBuilder setSavedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            Objects.requireNonNull(savedStateHandleHolder);
            this.savedStateHandleHolder = savedStateHandleHolder;
            return this;
        }

        public ActivityRetainedCBuilder(AppComponentImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }
    }
}
