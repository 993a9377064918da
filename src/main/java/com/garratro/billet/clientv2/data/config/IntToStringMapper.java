/*
 * Function1 that turns an Integer into its decimal text, so 42 gives "42" and -7 gives "-7"; a
 * null argument throws.
 */
package com.garratro.billet.clientv2.data.config;

import kotlin.jvm.functions.Function1;

public final class IntToStringMapper implements Function1 {
  public IntToStringMapper() {
  }

  @Override
  public final Object invoke(Object p) {
    return String.valueOf(((Integer) p).intValue());
  }

  public IntToStringMapper(int i) {
  }
}
