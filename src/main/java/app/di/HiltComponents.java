/*
 * Declares the application's Dagger component tree for Hilt, with SingletonComponentImpl as the
 * root. Each builder module at the bottom ties one subcomponent to its parent in two ways: it
 * names the subcomponent in @Module(subcomponents), and it binds Hilt's builder interface to that
 * subcomponent's nested Builder. The tree runs from singleton to activity-retained and service,
 * from activity-retained to activity and view model, from activity to fragment and view, and from
 * fragment to view-with-fragment. Each subcomponent carries a Hilt scope annotation and lists the
 * modules whose bindings it adds. It also implements the injector and entry point interfaces that
 * give callers their methods.
 */
package app.di;

import about.AboutFragmentInjector;
import account.AccountModule;
import analytics.AnalyticsModule;
import api.ApiModule;
import articles.ArticleDetailsFragmentInjector;
import articles.ArticleListFragmentInjector;
import articles.ArticleViewModelModules;
import authorize.AuthorizeViewModelModules;
import balance.BalanceFragmentInjector;
import balance.BalanceHistoryFragmentInjector;
import balance.BalanceTopUpFragmentInjector;
import balance.BalanceTransferFragmentInjector;
import balance.BalanceViewModelModules;
import app.maproute.CacheModule;
import cards.CardDetailsFragmentInjector;
import cards.CardListFragmentInjector;
import checkout.CheckoutFragmentInjector;
import checkout.CheckoutViewModelModules;
import com.garratro.billet.clientv2.data.events.EventsComponentModule;
import com.garratro.billet.clientv2.data.fares.FaresModule;
import com.garratro.billet.clientv2.data.news.NewsDaoModule;
import com.garratro.billet.clientv2.data.other.OtherApiModule;
import com.garratro.billet.clientv2.data.qr.QrApiModule;
import com.garratro.billet.clientv2.data.remotes.RemotesApiModule;
import com.garratro.billet.clientv2.data.remotes.RemotesSettingsModule;
import config.ConfigModule;
import core.AppEntryPoint;
import core.ConfigEntryPoint;
import core.CoreModule;
import core.StorageEntryPoint;
import core.WorkerEntryPoint;
import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import app.di.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import app.di.ServiceComponent;
import app.di.ViewComponent;
import app.di.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import app.di.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;
import app.menu.db.DatabaseModule;
import debts.DebtsViewModelModules;
import faq.FaqViewModelModules;
import feedback.FeedbackFragmentInjector;
import filters.FiltersViewModelModules;
import help.HelpFragmentInjector;
import history.HistoryDetailsFragmentInjector;
import history.HistoryFilterFragmentInjector;
import history.HistoryListFragmentInjector;
import history.HistoryViewModelModules;
import home.HomeFragmentInjector;
import home.HomeViewModelModules;
import intercity.IntercityViewModelModules;
import language.LanguageListFragmentInjector;
import language.LanguageSelectFragmentInjector;
import logging.LoggingModule;
import login.CodeVerificationFragmentInjector;
import login.LoginFragmentInjector;
import login.LoginModule;
import login.PasswordResetFragmentInjector;
import login.RegistrationFragmentInjector;
import map.MapFragmentInjector;
import map.MapModule;
import map.MapViewModelModules;
import messaging.MessagingServiceInjector;
import network.NetworkModule;
import nfc.NfcCardViewModelModules;
import nfc.NfcModule;
import nfc.NfcReadViewModelModules;
import nfc.NfcTagViewModelModules;
import nfc.NfcWriteViewModelModules;
import notifications.NotificationsFragmentInjector;
import numbers.NumberViewModelModules;
import onboarding.OnboardingFragmentInjector;
import passes.PassActivateFragmentInjector;
import passes.PassDetailsFragmentInjector;
import passes.PassDetailsViewModelModules;
import passes.PassHistoryFragmentInjector;
import passes.PassListFragmentInjector;
import passes.PassListViewModelModules;
import passes.PassSettingsFragmentInjector;
import passes.PassShareFragmentInjector;
import passes.PassTopUpFragmentInjector;
import payments.PaymentsModule;
import pin.PinCheckFragmentInjector;
import pin.PinCreateFragmentInjector;
import preferences.PreferencesModule;
import profile.ProfileModule;
import promo.PromoDetailsFragmentInjector;
import promo.PromoListFragmentInjector;
import purchase.PurchaseConfirmFragmentInjector;
import purchase.PurchaseDateFragmentInjector;
import purchase.PurchaseErrorFragmentInjector;
import purchase.PurchaseFragmentInjector;
import purchase.PurchaseMethodFragmentInjector;
import purchase.PurchaseOptionsFragmentInjector;
import purchase.PurchasePeriodFragmentInjector;
import purchase.PurchaseQuantityFragmentInjector;
import purchase.PurchaseReceiptFragmentInjector;
import purchase.PurchaseResultFragmentInjector;
import purchase.PurchaseReviewFragmentInjector;
import purchase.PurchaseViewModelModules;
import purchase.PurchaseZoneFragmentInjector;
import query.QueryViewModelModules;
import repository.CardRepositoryModule;
import repository.FareRepositoryModule;
import repository.PaymentRepositoryModule;
import repository.RouteRepositoryModule;
import repository.StationRepositoryModule;
import repository.TicketRepositoryModule;
import repository.TripRepositoryModule;
import repository.UserRepositoryModule;
import results.ResultsViewModelModules;
import routes.RouteDetailsFragmentInjector;
import routes.RouteListFragmentInjector;
import routes.RoutePlanFragmentInjector;
import scanner.ScannerFragmentInjector;
import schedule.ScheduleViewModelModules;
import search.SearchHistoryViewModelModules;
import search.SearchResultsViewModelModules;
import search.SearchViewModelModules;
import session.SessionModule;
import jalladex.SettingsFragmentInjector;
import settings.SettingsViewModelModules;
import state.ViewModelStateModule;
import stations.StationDetailsViewModelModules;
import stations.StationListFragmentInjector;
import stations.StationListViewModelModules;
import storage.DatabaseStorageModule;
import storage.FileStorageModule;
import storage.PreferenceStorageModule;
import app.di3.StorageModule;
import subscriptions.SubscriptionCancelFragmentInjector;
import subscriptions.SubscriptionDetailsFragmentInjector;
import subscriptions.SubscriptionListFragmentInjector;
import subscriptions.SubscriptionRenewFragmentInjector;
import subscriptions.SubscriptionViewModelModules;
import summary.SummaryViewModelModules;
import support.SupportFragmentInjector;
import tags.TagsModule;
import terms.TermsFragmentInjector;
import tickets.TicketStoreModule;
import tickets.TicketsModule;
import trips.TripDetailsFragmentInjector;
import trips.TripDetailsViewModelModules;
import trips.TripFilterFragmentInjector;
import trips.TripFilterViewModelModules;
import trips.TripListFragmentInjector;
import trips.TripListViewModelModules;
import trips.TripMapFragmentInjector;
import app.payment.qr.WalletFragmentInjector;
import wallet.WalletViewModelModules;

// Components, subcomponents and builder modules that make up the application's dependency graph.
public final class HiltComponents {
    @Subcomponent
    @ViewScoped
    public abstract static class ViewWithFragmentComponentImpl implements ViewWithFragmentComponent,
            GeneratedComponent {
        /**
         * Empty body: the abstract class holds no fields, so constructing it sets nothing up.
         */
        public ViewWithFragmentComponentImpl() {}

        /**
         * The int parameter is never read; this behaves exactly like the no-argument constructor.
         */
        public ViewWithFragmentComponentImpl(int ignored) {}

        /**
         * ViewWithFragmentBuilderModule binds Hilt's ViewWithFragmentComponentBuilder to this
         * interface, and that binding is how a request for the Hilt builder type ends up creating
         * this subcomponent.
         */
        @Subcomponent.Builder
        public interface Builder extends ViewWithFragmentComponentBuilder {}
    }

    /**
     * Fragment-level bindings. ViewWithFragmentBuilderModule makes ViewWithFragmentComponentImpl
     * this component's child. Every other module here, SessionModule through
     * PaymentRepositoryModule, is also listed on ViewModelComponentImpl. The two components lie on
     * separate branches below ActivityRetainedComponentImpl, so a module kept in only one list is
     * invisible to the other. The class implements one injector interface per fragment screen next
     * to FragmentComponent, so each method those interfaces declare becomes a member of this
     * component.
     */
    @Subcomponent(modules = {
            ViewWithFragmentBuilderModule.class,
            SessionModule.class,
            ConfigModule.class,
            UserRepositoryModule.class,
            CardRepositoryModule.class,
            RemotesApiModule.class,
            AccountModule.class,
            ApiModule.class,
            EventsComponentModule.class,
            FaresModule.class,
            OtherApiModule.class,
            TicketRepositoryModule.class,
            PaymentsModule.class,
            NetworkModule.class,
            StorageModule.class,
            CacheModule.class,
            TripRepositoryModule.class,
            TagsModule.class,
            DatabaseModule.class,
            ProfileModule.class,
            TicketsModule.class,
            NewsDaoModule.class,
            QrApiModule.class,
            RemotesSettingsModule.class,
            FareRepositoryModule.class,
            StationRepositoryModule.class,
            RouteRepositoryModule.class,
            PaymentRepositoryModule.class
    })
    @FragmentScoped
    public abstract static class FragmentComponentImpl implements MainFragmentInjector,
            LoadingFragmentInjector,
            StartFragmentInjector,
            WebFragmentInjector,
            ErrorFragmentInjector,
            LoginFragmentInjector,
            RegistrationFragmentInjector,
            PasswordResetFragmentInjector,
            CodeVerificationFragmentInjector,
            OnboardingFragmentInjector,
            SettingsFragmentInjector,
            WalletFragmentInjector,
            CardListFragmentInjector,
            CardDetailsFragmentInjector,
            HomeFragmentInjector,
            HelpFragmentInjector,
            AboutFragmentInjector,
            LanguageListFragmentInjector,
            LanguageSelectFragmentInjector,
            PinCreateFragmentInjector,
            PinCheckFragmentInjector,
            TripListFragmentInjector,
            TripDetailsFragmentInjector,
            TripMapFragmentInjector,
            TripFilterFragmentInjector,
            FeedbackFragmentInjector,
            CheckoutFragmentInjector,
            HistoryListFragmentInjector,
            HistoryDetailsFragmentInjector,
            HistoryFilterFragmentInjector,
            MapFragmentInjector,
            ScannerFragmentInjector,
            NotificationsFragmentInjector,
            ArticleListFragmentInjector,
            ArticleDetailsFragmentInjector,
            RouteListFragmentInjector,
            RouteDetailsFragmentInjector,
            RoutePlanFragmentInjector,
            PurchaseFragmentInjector,
            PurchaseOptionsFragmentInjector,
            PurchaseReviewFragmentInjector,
            PurchaseConfirmFragmentInjector,
            PurchaseResultFragmentInjector,
            PurchasePeriodFragmentInjector,
            PurchaseZoneFragmentInjector,
            PurchaseQuantityFragmentInjector,
            PurchaseDateFragmentInjector,
            PurchaseMethodFragmentInjector,
            PurchaseReceiptFragmentInjector,
            PurchaseErrorFragmentInjector,
            SubscriptionListFragmentInjector,
            SubscriptionDetailsFragmentInjector,
            SubscriptionRenewFragmentInjector,
            SubscriptionCancelFragmentInjector,
            StationListFragmentInjector,
            PassListFragmentInjector,
            PassDetailsFragmentInjector,
            PassActivateFragmentInjector,
            PassShareFragmentInjector,
            PassTopUpFragmentInjector,
            PassHistoryFragmentInjector,
            PassSettingsFragmentInjector,
            SupportFragmentInjector,
            TermsFragmentInjector,
            BalanceFragmentInjector,
            BalanceTopUpFragmentInjector,
            BalanceHistoryFragmentInjector,
            BalanceTransferFragmentInjector,
            PromoListFragmentInjector,
            PromoDetailsFragmentInjector,
            FragmentComponent,
            dagger.hilt.android.internal.lifecycle.a_2.c_2,
            pz.p_2.c_2,
            GeneratedComponent {
        // Nothing to initialize: the class has no fields, and its bindings come from the module
        // list above.
        public FragmentComponentImpl() {}

        // Same as the no-argument constructor; the int is ignored.
        public FragmentComponentImpl(int ignored) {}

        // FragmentBuilderModule, listed on ActivityComponentImpl, binds Hilt's
        // FragmentComponentBuilder to this interface, so a fragment component is built from an
        // activity component.
        @Subcomponent.Builder
        public interface Builder extends FragmentComponentBuilder {}
    }

    /**
     * View-level leaf under ActivityComponentImpl, reached through ViewBuilderModule. With no
     * modules of its own, it resolves everything from the activity component and its ancestors.
     * None of those list the repository and network modules given to fragments and view models.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewComponentImpl implements ViewComponent,
            GeneratedComponent {
        /**
         * Empty body; there is no state to set up.
         */
        public ViewComponentImpl() {}

        /**
         * Accepts an int it never uses.
         */
        public ViewComponentImpl(int ignored) {}

        /**
         * Bound to Hilt's ViewComponentBuilder by ViewBuilderModule.
         */
        @Subcomponent.Builder
        public interface Builder extends ViewComponentBuilder {}
    }

    /**
     * View model bindings. Each ViewModelModules class named here contributes its BindsModule to
     * this list and its KeyModule to ActivityRetainedComponentImpl, 35 pairs in all, so adding or
     * removing a view model means changing both lists. Every non-builder module from
     * FragmentComponentImpl's list is repeated here because this component hangs off
     * ActivityRetainedComponentImpl. It does not see modules listed only on the activity or
     * fragment components, and its ancestors list none of these.
     */
    @Subcomponent(modules = {
            MainViewModelModules.BindsModule.class,
            ScheduleViewModelModules.BindsModule.class,
            FaqViewModelModules.BindsModule.class,
            SearchViewModelModules.BindsModule.class,
            HomeViewModelModules.BindsModule.class,
            ViewModelStateModule.class,
            SessionModule.class,
            ConfigModule.class,
            UserRepositoryModule.class,
            CardRepositoryModule.class,
            RemotesApiModule.class,
            dagger.hilt.android.internal.lifecycle.i_2.class,
            AccountModule.class,
            ApiModule.class,
            EventsComponentModule.class,
            FaresModule.class,
            OtherApiModule.class,
            TicketRepositoryModule.class,
            PaymentsModule.class,
            NetworkModule.class,
            StorageModule.class,
            CacheModule.class,
            TripRepositoryModule.class,
            TagsModule.class,
            DatabaseModule.class,
            ProfileModule.class,
            TicketsModule.class,
            NewsDaoModule.class,
            QrApiModule.class,
            RemotesSettingsModule.class,
            FareRepositoryModule.class,
            StationRepositoryModule.class,
            RouteRepositoryModule.class,
            MapViewModelModules.BindsModule.class,
            NumberViewModelModules.BindsModule.class,
            AuthorizeViewModelModules.BindsModule.class,
            DebtsViewModelModules.BindsModule.class,
            SearchHistoryViewModelModules.BindsModule.class,
            SearchResultsViewModelModules.BindsModule.class,
            CheckoutViewModelModules.BindsModule.class,
            IntercityViewModelModules.BindsModule.class,
            PaymentRepositoryModule.class,
            PassListViewModelModules.BindsModule.class,
            StationListViewModelModules.BindsModule.class,
            SettingsViewModelModules.BindsModule.class,
            WalletViewModelModules.BindsModule.class,
            ResultsViewModelModules.BindsModule.class,
            NfcReadViewModelModules.BindsModule.class,
            NfcWriteViewModelModules.BindsModule.class,
            NfcCardViewModelModules.BindsModule.class,
            FiltersViewModelModules.BindsModule.class,
            HistoryViewModelModules.BindsModule.class,
            TripListViewModelModules.BindsModule.class,
            TripDetailsViewModelModules.BindsModule.class,
            StationDetailsViewModelModules.BindsModule.class,
            ArticleViewModelModules.BindsModule.class,
            SubscriptionViewModelModules.BindsModule.class,
            PassDetailsViewModelModules.BindsModule.class,
            SummaryViewModelModules.BindsModule.class,
            PurchaseViewModelModules.BindsModule.class,
            QueryViewModelModules.BindsModule.class,
            TripFilterViewModelModules.BindsModule.class,
            NfcTagViewModelModules.BindsModule.class,
            BalanceViewModelModules.BindsModule.class
    })
    @ViewModelScoped
    public abstract static class ViewModelComponentImpl implements ViewModelComponent,
            dagger.hilt.android.internal.lifecycle.d_2.d_3,
            GeneratedComponent {
        // No setup needed: the class defines no fields.
        public ViewModelComponentImpl() {}

        // The ignored int makes this equivalent to the no-argument constructor.
        public ViewModelComponentImpl(int ignored) {}

        // ViewModelBuilderModule, listed on ActivityRetainedComponentImpl, binds Hilt's
        // ViewModelComponentBuilder to this interface, so view model components are created from
        // the activity-retained component, not from an activity.
        @Subcomponent.Builder
        public interface Builder extends ViewModelComponentBuilder {}
    }

    /**
     * Activity-level component. FragmentBuilderModule and ViewBuilderModule make the fragment and
     * view components its children. Besides those and two further modules, it lists seven feature
     * modules, AccountModule through NewsDaoModule, all of which FragmentComponentImpl lists too.
     * Repository, network and API modules such as UserRepositoryModule and NetworkModule appear on
     * neither this list nor any ancestor's list.
     */
    @Subcomponent(modules = {
            FragmentBuilderModule.class,
            ViewBuilderModule.class,
            rz.f_2.class,
            dagger.hilt.android.internal.lifecycle.g_2.class,
            AccountModule.class,
            EventsComponentModule.class,
            FaresModule.class,
            TagsModule.class,
            ProfileModule.class,
            TicketsModule.class,
            NewsDaoModule.class
    })
    @ActivityScoped
    public abstract static class ActivityComponentImpl implements MainActivityInjector,
            ActivityComponent,
            dagger.hilt.android.internal.lifecycle.a_2.a_3,
            dagger.hilt.android.internal.lifecycle.h_2,
            pz.i_2.a_2,
            pz.p_2.b_2,
            GeneratedComponent {
        // Empty body; the class holds no fields.
        public ActivityComponentImpl() {}

        // The int argument is not read.
        public ActivityComponentImpl(int ignored) {}

        // Bound to Hilt's ActivityComponentBuilder by ActivityBuilderModule, which
        // ActivityRetainedComponentImpl lists.
        @Subcomponent.Builder
        public interface Builder extends ActivityComponentBuilder {}
    }

    /**
     * Activity-retained component, the middle of the tree. ActivityBuilderModule and
     * ViewModelBuilderModule make the activity and view model components its children. Both
     * branches therefore inherit what this component and the singleton root provide, but not each
     * other's modules. Apart from those two builder modules and two more, each entry is the
     * KeyModule half of a view model pair whose BindsModule sits on ViewModelComponentImpl.
     */
    @Subcomponent(modules = {
            MainViewModelModules.KeyModule.class,
            ActivityBuilderModule.class,
            ViewModelBuilderModule.class,
            ScheduleViewModelModules.KeyModule.class,
            FaqViewModelModules.KeyModule.class,
            SearchViewModelModules.KeyModule.class,
            HomeViewModelModules.KeyModule.class,
            pz.l_2.class,
            pz.m_2.class,
            MapViewModelModules.KeyModule.class,
            NumberViewModelModules.KeyModule.class,
            AuthorizeViewModelModules.KeyModule.class,
            DebtsViewModelModules.KeyModule.class,
            SearchHistoryViewModelModules.KeyModule.class,
            SearchResultsViewModelModules.KeyModule.class,
            CheckoutViewModelModules.KeyModule.class,
            IntercityViewModelModules.KeyModule.class,
            PassListViewModelModules.KeyModule.class,
            StationListViewModelModules.KeyModule.class,
            SettingsViewModelModules.KeyModule.class,
            WalletViewModelModules.KeyModule.class,
            ResultsViewModelModules.KeyModule.class,
            NfcReadViewModelModules.KeyModule.class,
            NfcWriteViewModelModules.KeyModule.class,
            NfcCardViewModelModules.KeyModule.class,
            FiltersViewModelModules.KeyModule.class,
            HistoryViewModelModules.KeyModule.class,
            TripListViewModelModules.KeyModule.class,
            TripDetailsViewModelModules.KeyModule.class,
            StationDetailsViewModelModules.KeyModule.class,
            ArticleViewModelModules.KeyModule.class,
            SubscriptionViewModelModules.KeyModule.class,
            PassDetailsViewModelModules.KeyModule.class,
            SummaryViewModelModules.KeyModule.class,
            PurchaseViewModelModules.KeyModule.class,
            QueryViewModelModules.KeyModule.class,
            TripFilterViewModelModules.KeyModule.class,
            NfcTagViewModelModules.KeyModule.class,
            BalanceViewModelModules.KeyModule.class
    })
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedComponentImpl implements ActivityRetainedComponent,
            pz.a_2.a_3,
            pz.k_2,
            GeneratedComponent {
        // Empty body; nothing to initialize.
        public ActivityRetainedComponentImpl() {}

        // Ignores its int and does the same as the no-argument constructor.
        public ActivityRetainedComponentImpl(int ignored) {}

        // ActivityRetainedBuilderModule, listed on the singleton root, binds Hilt's
        // ActivityRetainedComponentBuilder to this interface.
        @Subcomponent.Builder
        public interface Builder extends ActivityRetainedComponentBuilder {}
    }

    /**
     * Service-level child of the singleton root, reached through ServiceBuilderModule. It lists no
     * modules, so whatever MessagingServiceInjector's methods inject is resolved from the
     * singleton root's bindings. None of the activity-side components are its ancestors.
     */
    @Subcomponent
    @ServiceScoped
    public abstract static class ServiceComponentImpl implements MessagingServiceInjector,
            ServiceComponent,
            GeneratedComponent {
        /**
         * Empty body; the class holds no fields.
         */
        public ServiceComponentImpl() {}

        /**
         * The int parameter goes unused.
         */
        public ServiceComponentImpl(int ignored) {}

        /**
         * Bound to Hilt's ServiceComponentBuilder by ServiceBuilderModule on the singleton root.
         */
        @Subcomponent.Builder
        public interface Builder extends ServiceComponentBuilder {}
    }

    @Component(modules = {
            ActivityRetainedBuilderModule.class,
            ServiceBuilderModule.class,
            rz.c_2.class,
            kz.b_2.class,
            LoggingModule.class,
            FileStorageModule.class,
            AnalyticsModule.class,
            TicketStoreModule.class,
            CoreModule.class,
            NfcModule.class,
            PreferencesModule.class,
            MapModule.class,
            DatabaseStorageModule.class,
            PreferenceStorageModule.class,
            LoginModule.class
    })
    @l10.f_2
    @p10.f_2
    public abstract static class SingletonComponentImpl implements AppComponentInterface,
            AppEntryPoint,
            ConfigEntryPoint,
            StorageEntryPoint,
            WorkerEntryPoint,
            kz.a_2.b_2,
            pz.j_2,
            pz.o_2.a_2,
            SingletonComponent,
            GeneratedComponent {
        // Empty body; all bindings come from the module list.
        public SingletonComponentImpl() {}

        // The int is never read; this matches the no-argument constructor.
        public SingletonComponentImpl(int ignored) {}
    }

    @Module(subcomponents = ViewWithFragmentComponentImpl.class)
    @DisableInstallInCheck
    public interface ViewWithFragmentBuilderModule {
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentComponentImpl.Builder builder);
    }

    /**
     * Included by ActivityComponentImpl, which makes FragmentComponentImpl a child of the activity
     * component.
     */
    @Module(subcomponents = FragmentComponentImpl.class)
    @DisableInstallInCheck
    public interface FragmentBuilderModule {
        /**
         * Aliases Hilt's FragmentComponentBuilder to FragmentComponentImpl.Builder.
         */
        @Binds
        FragmentComponentBuilder bind(FragmentComponentImpl.Builder builder);
    }

    /**
     * Included by ActivityComponentImpl, so ViewComponentImpl is a sibling of the fragment
     * component, not its child.
     */
    @Module(subcomponents = ViewComponentImpl.class)
    @DisableInstallInCheck
    public interface ViewBuilderModule {
        /**
         * Aliases Hilt's ViewComponentBuilder to ViewComponentImpl.Builder.
         */
        @Binds
        ViewComponentBuilder bind(ViewComponentImpl.Builder builder);
    }

    /**
     * Included by ActivityRetainedComponentImpl, placing view model components beside the activity
     * component rather than under it.
     */
    @Module(subcomponents = ViewModelComponentImpl.class)
    @DisableInstallInCheck
    public interface ViewModelBuilderModule {
        /**
         * Aliases Hilt's ViewModelComponentBuilder to ViewModelComponentImpl.Builder.
         */
        @Binds
        ViewModelComponentBuilder bind(ViewModelComponentImpl.Builder builder);
    }

    /**
     * Included by ActivityRetainedComponentImpl, making ActivityComponentImpl its child.
     */
    @Module(subcomponents = ActivityComponentImpl.class)
    @DisableInstallInCheck
    public interface ActivityBuilderModule {
        /**
         * Aliases Hilt's ActivityComponentBuilder to ActivityComponentImpl.Builder.
         */
        @Binds
        ActivityComponentBuilder bind(ActivityComponentImpl.Builder builder);
    }

    /**
     * Included by the singleton root; this link puts the activity-retained component, and
     * everything below it, into the tree.
     */
    @Module(subcomponents = ActivityRetainedComponentImpl.class)
    @DisableInstallInCheck
    public interface ActivityRetainedBuilderModule {
        /**
         * Aliases Hilt's ActivityRetainedComponentBuilder to
         * ActivityRetainedComponentImpl.Builder.
         */
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedComponentImpl.Builder builder);
    }

    /**
     * Included by the singleton root alongside ActivityRetainedBuilderModule, giving the root its
     * second child.
     */
    @Module(subcomponents = ServiceComponentImpl.class)
    @DisableInstallInCheck
    public interface ServiceBuilderModule {
        /**
         * Aliases Hilt's ServiceComponentBuilder to ServiceComponentImpl.Builder.
         */
        @Binds
        ServiceComponentBuilder bind(ServiceComponentImpl.Builder builder);
    }
}
