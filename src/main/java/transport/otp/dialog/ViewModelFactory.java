/*
 * Builds OtpTransportViewModel instances. get fetches an AppConfig, SettingsStore and
 * PhoneCountryLookup from the three stored providers at call time and passes them to newInstance.
 * Because providers are held instead of instances, each lookup waits until get runs.
 */
package transport.otp.dialog;

import app.auth.AppConfig;
import app.auth.PhoneCountryLookup;
import app.auth.SettingsStore;

import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2
public final class ViewModelFactory implements h_2<OtpTransportViewModel> {
  public final t_2<AppConfig> appProvider;

  public final t_2<SettingsStore> settingsProvider;

  public final t_2<PhoneCountryLookup> prefsProvider;

  public ViewModelFactory(t_2<AppConfig> appProvider,
      t_2<SettingsStore> settingsProvider,
      t_2<PhoneCountryLookup> prefsProvider) {
    this.appProvider = appProvider;
    this.settingsProvider = settingsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public OtpTransportViewModel get() {
    // The argument order must match the OtpTransportViewModel constructor: app, then settings,
    // then prefs.
    return newInstance(appProvider.get(), settingsProvider.get(), prefsProvider.get());
  }

  public static ViewModelFactory create(t_2<AppConfig> appProvider,
      t_2<SettingsStore> settingsProvider, t_2<PhoneCountryLookup> prefsProvider) {
    return new ViewModelFactory(appProvider, settingsProvider, prefsProvider);
  }

  public static OtpTransportViewModel newInstance(AppConfig app, SettingsStore settings,
      PhoneCountryLookup prefs) {
    return new OtpTransportViewModel(app, settings, prefs);
  }
}
