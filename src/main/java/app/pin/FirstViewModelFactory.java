/*
 * Builds a new PinCheckViewModel on each get() call from the settings and config obtained through
 * the two held provider fields. The constructor and create only store those fields.
 */
package app.pin;

import app.auth.AppConfig;
import app.auth.SettingsStore;

import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2
public final class FirstViewModelFactory implements h_2<PinCheckViewModel> {
    public final t_2<AppConfig> configProvider;
    public final t_2<SettingsStore> settingsProvider;

    public FirstViewModelFactory(t_2<SettingsStore> settingsProvider, t_2<AppConfig> configProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
    }

    public static FirstViewModelFactory create(t_2<SettingsStore> settingsProvider, t_2<AppConfig> configProvider) {
        return new FirstViewModelFactory(settingsProvider, configProvider);
    }

    public static PinCheckViewModel newInstance(SettingsStore settingsStore, AppConfig appConfig) {
        return new PinCheckViewModel(settingsStore, appConfig);
    }

    @Override
    public PinCheckViewModel get() {
        // Settings are fetched before config, matching newInstance's parameter order. Each call
        // yields a fresh view model, not a cached one.
        return newInstance(this.settingsProvider.get(), this.configProvider.get());
    }
}
