/*
 * Injects two fields of the HTML dialog fragment. Both providers are stored at construction.
 * injectMembers fetches the config value and then the settings value, and assigns each through its
 * static setter, which can also be called alone.
 */
package app.di;

import app.auth.AppConfig;

import app.auth.SettingsStore;

import fz.MembersInjector;

import internal.DaggerGenerated;

import internal.InjectedFieldSignature;

import internal.Provider;

import internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DialogShowHtmlComposeMembersInjector implements MembersInjector<DialogShowHtmlCompose> {
  public final Provider<AppConfig> configProvider;

  public final Provider<SettingsStore> settingsProvider;

  public DialogShowHtmlComposeMembersInjector(Provider<AppConfig> configProvider,
      Provider<SettingsStore> settingsProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<DialogShowHtmlCompose> create(
      Provider<AppConfig> configProvider, Provider<SettingsStore> settingsProvider) {
    return new DialogShowHtmlComposeMembersInjector(configProvider, settingsProvider);
  }

  /**
   * Config is fetched and assigned before settings is requested, so if the settings provider
   * throws, config is already set on the fragment.
   */
  @Override
  public void injectMembers(DialogShowHtmlCompose instance) {
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Direct field writes with no null check; the fragment's fields must be reachable from this
   * package.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogShowHtmlCompose.config")
  public static void injectConfig(DialogShowHtmlCompose instance, AppConfig config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogShowHtmlCompose.settings")
  public static void injectSettings(DialogShowHtmlCompose instance, SettingsStore settings) {
    instance.settings = settings;
  }
}
