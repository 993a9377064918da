/*
 * Writes the config, settings and repoBinary fields of a FragmentImageSaCompose under Dagger's
 * MembersInjector contract. The constructor stores one provider per field. injectMembers asks each
 * provider for a value and routes it through a static setter that assigns the field. The setters
 * can also be called on their own when the values are already at hand.
 */
package jalladex;

import app.auth.AppConfig;
import app.auth.SettingsStore;
import app.images.ImageSource2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class FragmentImageSaComposeInjector implements MembersInjector<FragmentImageSaCompose> {
  /**
   * Provider behind instance.config; every injectMembers call invokes get() on it once.
   */
  public final Provider<AppConfig> configProvider;

  public final Provider<SettingsStore> settingsProvider;

  public final Provider<ImageSource2> repoBinaryProvider;

  public FragmentImageSaComposeInjector(Provider<AppConfig> configProvider,
      Provider<SettingsStore> settingsProvider,
      Provider<ImageSource2> repoBinaryProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.repoBinaryProvider = repoBinaryProvider;
  }

  public static MembersInjector<FragmentImageSaCompose> create(
      Provider<AppConfig> configProvider,
      Provider<SettingsStore> settingsProvider,
      Provider<ImageSource2> repoBinaryProvider) {
    // Wraps the three providers in a new injector, passing them in constructor order: config,
    // settings, repoBinary.
    return new FragmentImageSaComposeInjector(configProvider, settingsProvider, repoBinaryProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentImageSaCompose.config")
  public static void injectConfig(FragmentImageSaCompose instance, AppConfig config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentImageSaCompose.repoBinary")
  public static void injectRepoBinary(FragmentImageSaCompose instance, ImageSource2 repoBinary) {
    instance.repoBinary = repoBinary;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentImageSaCompose.settings")
  public static void injectSettings(FragmentImageSaCompose instance, SettingsStore settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(FragmentImageSaCompose instance) {
    // Values are requested config first, then settings, then repoBinary; the setters assign
    // whatever they receive, with no checks.
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectRepoBinary(instance, repoBinaryProvider.get());
  }
}
