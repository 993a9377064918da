/*
 * Member injector for FragmentChartEvents: a fetches a SettingsStore from the stored provider and
 * hands it to injectSettings, which writes it straight into the fragment's settings field.
 */
package app.charts;

import app.auth.SettingsStore;

import fz.g_2;

import l00.e_2;
import l00.w_2;

/**
 * Member injector that sets the settings field of {@link FragmentChartEvents}.
 */
@e_2
@w_2
public final class ChartEventsFragmentInjector implements g_2<FragmentChartEvents> {

    public final l00.t_2<SettingsStore> settingsProvider;

    public ChartEventsFragmentInjector(
        l00.t_2<SettingsStore> settingsProvider
    ) {
        this.settingsProvider = settingsProvider;
    }

    public static g_2<FragmentChartEvents> create(
        l00.t_2<SettingsStore> settingsProvider) {
        return new ChartEventsFragmentInjector(settingsProvider);
    }

    @Override
    public void a(FragmentChartEvents instance) {
        // A new get is made on every call, so the fragment receives whatever the provider returns
        // at that moment.
        injectSettings(instance, settingsProvider.get());
    }

    @l00.k_2("com.garratro.billet.clientv2.charts.compose.FragmentChartEventsCompose.settings")
    public static void injectSettings(
        FragmentChartEvents instance, SettingsStore settings) {
        instance.settings = settings;
    }
}
