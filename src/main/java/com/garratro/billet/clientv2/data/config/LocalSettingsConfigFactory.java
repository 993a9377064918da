/*
 * Builds a LocaleSettingsManager from a Context, a SettingsStore and an AppConfig. The constructor
 * or create stores the three suppliers. get() reads each one and passes the values, in that order,
 * to the static provide, which constructs a new manager on every call.
 */
package com.garratro.billet.clientv2.data.config;

import android.content.Context;

import app.auth.AppConfig;
import app.auth.SettingsStore;

import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2("dagger.hilt.android.qualifiers.ApplicationContext")
@x_2
public final class LocalSettingsConfigFactory implements h_2<LocaleSettingsManager> {
  public final t_2<Context> contextProvider;

  public final t_2<SettingsStore> localSettingsProvider;

  public final t_2<AppConfig> configProvider;

  public LocalSettingsConfigFactory(t_2<Context> contextProvider,
      t_2<SettingsStore> localSettingsProvider, t_2<AppConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.localSettingsProvider = localSettingsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LocaleSettingsManager get() {
    return provide(contextProvider.get(), localSettingsProvider.get(), configProvider.get());
  }

  public static LocalSettingsConfigFactory create(t_2<Context> contextProvider,
      t_2<SettingsStore> localSettingsProvider, t_2<AppConfig> configProvider) {
    return new LocalSettingsConfigFactory(contextProvider, localSettingsProvider, configProvider);
  }

  /**
   * Callers that already hold the three values can call this directly and skip the stored
   * suppliers.
   */
  public static LocaleSettingsManager provide(Context context, SettingsStore localSettings,
      AppConfig config) {
    return new LocaleSettingsManager(context, localSettings, config);
  }
}
