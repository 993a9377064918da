/*
 * Builds a new PinCreateViewModel on each get() call from the config and settings obtained through
 * the two held provider fields. The constructor and create take config before settings, the
 * reverse of FirstViewModelFactory.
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
public final class ThirdViewModelFactory implements h_2<PinCreateViewModel> {
    public final t_2<AppConfig> configProvider;
    public final t_2<SettingsStore> settingsProvider;

    public ThirdViewModelFactory(t_2<AppConfig> configProvider, t_2<SettingsStore> settingsProvider) {
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ThirdViewModelFactory create(t_2<AppConfig> configProvider, t_2<SettingsStore> settingsProvider) {
        return new ThirdViewModelFactory(configProvider, settingsProvider);
    }

    public static PinCreateViewModel newInstance(AppConfig appConfig, SettingsStore settingsStore) {
        return new PinCreateViewModel(appConfig, settingsStore);
    }

    @Override
    public PinCreateViewModel get() {
        // Config is fetched before settings, matching newInstance's parameter order. Each call
        // yields a fresh view model, not a cached one.
        return newInstance(this.configProvider.get(), this.settingsProvider.get());
    }
}
