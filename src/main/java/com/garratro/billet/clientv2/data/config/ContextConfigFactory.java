/*
 * Builds a RepoLoginDataImpl from a Context. get() takes the Context from contextProvider and
 * hands it to the static provide, which constructs a new instance, so every get() call yields a
 * fresh object.
 */
package com.garratro.billet.clientv2.data.config;

import android.content.Context;

import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2
public final class ContextConfigFactory implements h_2<RepoLoginDataImpl> {
  public final t_2<Context> contextProvider;

  public ContextConfigFactory(t_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RepoLoginDataImpl get() {
    return provide(contextProvider.get());
  }

  public static ContextConfigFactory create(t_2<Context> contextProvider) {
    return new ContextConfigFactory(contextProvider);
  }

  public static RepoLoginDataImpl provide(Context context) {
    return new RepoLoginDataImpl(context);
  }
}
