/*
 * Builds a new ChoosePinViewModel from the settings obtained through the single held provider
 * field each time get() is called.
 */
package app.pin;

import app.auth.SettingsStore;

import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2
public final class SecondViewModelFactory implements h_2<ChoosePinViewModel> {
    public final t_2<SettingsStore> settingsProvider;

    public SecondViewModelFactory(t_2<SettingsStore> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static SecondViewModelFactory create(t_2<SettingsStore> settingsProvider) {
        return new SecondViewModelFactory(settingsProvider);
    }

    public static ChoosePinViewModel newInstance(SettingsStore settingsStore) {
        return new ChoosePinViewModel(settingsStore);
    }

    @Override
    public ChoosePinViewModel get() {
        // Each call fetches settings anew and yields a fresh view model; nothing is cached between
        // calls.
        return newInstance(this.settingsProvider.get());
    }
}
