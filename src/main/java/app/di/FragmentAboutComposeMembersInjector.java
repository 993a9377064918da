/*
 * Injects the single settings field of the about fragment: injectMembers takes one value from the
 * stored provider and writes it through the static setter.
 */
package app.di;

import app.auth.SettingsStore;

import fz.MembersInjector;

import internal.DaggerGenerated;

import internal.InjectedFieldSignature;

import internal.Provider;

import internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FragmentAboutComposeMembersInjector implements MembersInjector<AboutFragment> {
  public final Provider<SettingsStore> settingsProvider;

  public FragmentAboutComposeMembersInjector(Provider<SettingsStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<AboutFragment> create(Provider<SettingsStore> settingsProvider) {
    return new FragmentAboutComposeMembersInjector(settingsProvider);
  }

  /**
   * Each call fetches a value from the provider again and overwrites whatever the field held
   * before.
   */
  @Override
  public void injectMembers(AboutFragment instance) {
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null from the caller is stored as is.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentAboutCompose.settings")
  public static void injectSettings(AboutFragment instance, SettingsStore settings) {
    instance.settings = settings;
  }
}
