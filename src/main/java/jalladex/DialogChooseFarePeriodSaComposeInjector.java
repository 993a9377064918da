/*
 * Fills the config, repoBinary and settings fields of a DialogChooseFarePeriodSaCompose under
 * Dagger's MembersInjector contract. The three providers are stored at construction. Each
 * injectMembers call pulls one value from each provider and hands it to the matching static
 * setter, which assigns the field directly. The static setters need no injector instance, so a
 * caller that already holds the values can use them alone.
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
public final class DialogChooseFarePeriodSaComposeInjector implements MembersInjector<DialogChooseFarePeriodSaCompose> {
  /**
   * Source of the AppConfig written to instance.config; injectMembers calls get() on it once per
   * call.
   */
  public final Provider<AppConfig> configProvider;

  public final Provider<ImageSource2> repoBinaryProvider;

  public final Provider<SettingsStore> settingsProvider;

  public DialogChooseFarePeriodSaComposeInjector(Provider<AppConfig> configProvider,
      Provider<ImageSource2> repoBinaryProvider,
      Provider<SettingsStore> settingsProvider) {
    this.configProvider = configProvider;
    this.repoBinaryProvider = repoBinaryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<DialogChooseFarePeriodSaCompose> create(
      Provider<AppConfig> configProvider,
      Provider<ImageSource2> repoBinaryProvider,
      Provider<SettingsStore> settingsProvider) {
    // Used in place of the constructor; it only forwards the three providers, in the same order.
    return new DialogChooseFarePeriodSaComposeInjector(configProvider, repoBinaryProvider, settingsProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogChooseFarePeriodSaCompose.config")
  public static void injectConfig(DialogChooseFarePeriodSaCompose instance, AppConfig config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogChooseFarePeriodSaCompose.repoBinary")
  public static void injectRepoBinary(DialogChooseFarePeriodSaCompose instance,
      ImageSource2 repoBinary) {
    instance.repoBinary = repoBinary;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogChooseFarePeriodSaCompose.settings")
  public static void injectSettings(DialogChooseFarePeriodSaCompose instance, SettingsStore s) {
    instance.settings = s;
  }

  @Override
  public void injectMembers(DialogChooseFarePeriodSaCompose instance) {
    // Values are requested in the order config, repoBinary, settings. Each get() is a new request,
    // so whether instances are shared depends on the binding behind each provider, not on this
    // class.
    injectConfig(instance, configProvider.get());
    injectRepoBinary(instance, repoBinaryProvider.get());
    injectSettings(instance, settingsProvider.get());
  }
}
