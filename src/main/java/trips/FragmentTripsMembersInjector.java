/*
 * Fills a TripsComposeFragment's settings and config fields from two providers. injectMembers
 * reads each provider once per call and passes the values to the static setters. Those setters can
 * also be called alone to set one field.
 */
package trips;

import app.onboard.MembersInjector;

import inject.DaggerGenerated;
import inject.InjectedFieldSignature;
import inject.Provider2;
import inject.QualifierMetadata;

import app.auth.AppConfig;
import app.auth.SettingsStore;

@DaggerGenerated
@QualifierMetadata
public final class FragmentTripsMembersInjector implements MembersInjector<TripsComposeFragment> {
  public final Provider2<SettingsStore> settingsProvider;

  public final Provider2<AppConfig> configProvider;

  public FragmentTripsMembersInjector(Provider2<SettingsStore> settingsProvider,
      Provider2<AppConfig> configProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<TripsComposeFragment> create(
      Provider2<SettingsStore> settingsProvider, Provider2<AppConfig> configProvider) {
    return new FragmentTripsMembersInjector(settingsProvider, configProvider);
  }

  @Override
  public void injectMembers(TripsComposeFragment instance) {
    // Settings is assigned before config. A provider that builds new objects gives each injected
    // fragment its own instance.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * The setters assign the fields directly, so those fields must stay visible to this package.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.trips.FragmentTripsCompose.settings")
  public static void injectSettings(TripsComposeFragment instance, SettingsStore settings) {
    instance.settings = settings;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.trips.FragmentTripsCompose.config")
  public static void injectConfig(TripsComposeFragment instance, AppConfig config) {
    instance.config = config;
  }
}
