/*
 * Supplies a DialogMapTrackCompose with its SettingsStore, CityCache and AppConfig, implementing
 * Dagger's MembersInjector. The providers are fixed at construction. injectMembers reads one value
 * from each and passes it to a static setter that writes the field directly, so the setters can
 * also be used on their own.
 */
package jalladex;

import app.api.CityCache;
import app.auth.AppConfig;
import app.auth.SettingsStore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DialogMapTrackComposeInjector implements MembersInjector<DialogMapTrackCompose> {
  public final Provider<SettingsStore> settingsProvider;

  public final Provider<CityCache> cacheProvider;

  public final Provider<AppConfig> configProvider;

  public DialogMapTrackComposeInjector(Provider<SettingsStore> settingsProvider,
      Provider<CityCache> cacheProvider,
      Provider<AppConfig> configProvider) {
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogMapTrackCompose> create(
      Provider<SettingsStore> settingsProvider,
      Provider<CityCache> cacheProvider,
      Provider<AppConfig> configProvider) {
    // Returns the new injector typed as MembersInjector, so the caller sees only the interface.
    return new DialogMapTrackComposeInjector(settingsProvider, cacheProvider, configProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogMapTrackCompose.cache")
  public static void injectCache(DialogMapTrackCompose instance, CityCache cache) {
    instance.cache = cache;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogMapTrackCompose.config")
  public static void injectConfig(DialogMapTrackCompose instance, AppConfig config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogMapTrackCompose.settings")
  public static void injectSettings(DialogMapTrackCompose instance, SettingsStore settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(DialogMapTrackCompose instance) {
    // Fields are set in the order settings, cache, config, which differs from the order of the
    // static setters above. Every get() is a fresh request to its provider: a scoped binding hands
    // back a shared instance, and an unscoped one a new instance.
    injectSettings(instance, settingsProvider.get());
    injectCache(instance, cacheProvider.get());
    injectConfig(instance, configProvider.get());
  }
}
