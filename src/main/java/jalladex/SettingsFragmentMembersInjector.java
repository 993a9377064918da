/*
 * Fills four fields of a FragmentSettingsSaNewCompose. a(...) takes one value from each held
 * provider and passes it to a static setter that writes the fragment field directly, in the order
 * settings, repoRoutes, config, hintCounters. Each setter can also set a single field alone, and
 * create only wraps the constructor.
 */
package jalladex;

import app.auth.AppConfig;
import app.auth.SettingsStore;
import app.transit2.TransitRepository;
import payment.state.FlagGroup;

import l00.w_2;

@l00.e_2
@w_2
public final class SettingsFragmentMembersInjector implements fz.g_2<FragmentSettingsSaNewCompose> {
    public final l00.t_2<AppConfig> configProvider;
    public final l00.t_2<FlagGroup> hintCountersProvider;
    public final l00.t_2<TransitRepository> routesProvider;
    public final l00.t_2<SettingsStore> settingsProvider;

    /**
     * Parameters run settings, routes, config, hint counters, which is the order a uses rather
     * than the field order. The four element types differ, so a misordered call does not compile.
     */
    public SettingsFragmentMembersInjector(l00.t_2<SettingsStore> settingsProvider, l00.t_2<TransitRepository> routesProvider, l00.t_2<AppConfig> configProvider, l00.t_2<FlagGroup> hintCountersProvider) {
        this.settingsProvider = settingsProvider;
        this.routesProvider = routesProvider;
        this.configProvider = configProvider;
        this.hintCountersProvider = hintCountersProvider;
    }

    @Override
    public void a(FragmentSettingsSaNewCompose settingsFragment) {
        // Each provider is queried once per call, so calling a again on the same fragment
        // overwrites all four fields.
        injectSettings(settingsFragment, this.settingsProvider.get());
        injectRepoRoutes(settingsFragment, this.routesProvider.get());
        injectConfig(settingsFragment, this.configProvider.get());
        injectHintCounters(settingsFragment, this.hintCountersProvider.get());
    }

    public static fz.g_2<FragmentSettingsSaNewCompose> create(l00.t_2<SettingsStore> settingsProvider, l00.t_2<TransitRepository> routesProvider, l00.t_2<AppConfig> configProvider, l00.t_2<FlagGroup> hintCountersProvider) {
        return new SettingsFragmentMembersInjector(settingsProvider, routesProvider, configProvider, hintCountersProvider);
    }

    @l00.k_2("com.garratro.billet.clientv2.sa.FragmentSettingsSaNewCompose.config")
    public static void injectConfig(FragmentSettingsSaNewCompose settingsFragment, AppConfig appConfig) {
        settingsFragment.config = appConfig;
    }

    @l00.k_2("com.garratro.billet.clientv2.sa.FragmentSettingsSaNewCompose.hintCounters")
    public static void injectHintCounters(FragmentSettingsSaNewCompose settingsFragment, FlagGroup flagGroup) {
        settingsFragment.hintCounters = flagGroup;
    }

    /**
     * The method is named for routes, but it writes the field repoRoutes, the key its annotation
     * names.
     */
    @l00.k_2("com.garratro.billet.clientv2.sa.FragmentSettingsSaNewCompose.repoRoutes")
    public static void injectRepoRoutes(FragmentSettingsSaNewCompose settingsFragment, TransitRepository transitRepository) {
        settingsFragment.repoRoutes = transitRepository;
    }

    @l00.k_2("com.garratro.billet.clientv2.sa.FragmentSettingsSaNewCompose.settings")
    public static void injectSettings(FragmentSettingsSaNewCompose settingsFragment, SettingsStore settingsStore) {
        settingsFragment.settings = settingsStore;
    }
}
