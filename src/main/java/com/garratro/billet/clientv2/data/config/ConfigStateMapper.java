/*
 * Function1 that casts its argument to ServiceRef and returns AppConfigImpl.toStringValue2 of it;
 * both constructors give the same stateless object.
 */
package com.garratro.billet.clientv2.data.config;

import kotlin.jvm.functions.Function1;

import menu.tiles.ServiceRef;

public final class ConfigStateMapper implements Function1 {
  public ConfigStateMapper() {
  }

  @Override
  public final Object invoke(Object p) {
    return AppConfigImpl.toStringValue2((ServiceRef) p);
  }

  public ConfigStateMapper(int i) {
  }
}
