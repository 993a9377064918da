/*
 * Builds a DefaultCountryDirectory from an application Context, a FileCache and an AppConfig.
 * get() reads the three stored suppliers and forwards their values to the static provide, which
 * constructs a new directory on every call. create is a static way to build the factory itself.
 */
package com.garratro.billet.clientv2.data.config;

import android.content.Context;

import app.api.FileCache;
import app.auth.AppConfig;

import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2
public final class LoggingConfigFactory implements h_2<DefaultCountryDirectory> {
  public final t_2<Context> appContextProvider;

  public final t_2<FileCache> loggerProvider;

  public final t_2<AppConfig> configProvider;

  public LoggingConfigFactory(t_2<Context> appContextProvider,
      t_2<FileCache> loggerProvider, t_2<AppConfig> configProvider) {
    this.appContextProvider = appContextProvider;
    this.loggerProvider = loggerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public DefaultCountryDirectory get() {
    return provide(appContextProvider.get(), loggerProvider.get(), configProvider.get());
  }

  public static LoggingConfigFactory create(t_2<Context> appContextProvider,
      t_2<FileCache> loggerProvider, t_2<AppConfig> configProvider) {
    return new LoggingConfigFactory(appContextProvider, loggerProvider, configProvider);
  }

  /**
   * Arguments go to the DefaultCountryDirectory constructor in this order: context, then
   * FileCache, then AppConfig.
   */
  public static DefaultCountryDirectory provide(Context appContext, FileCache logger,
      AppConfig config) {
    return new DefaultCountryDirectory(appContext, logger, config);
  }
}
