/*
 * Forwards a composer and flags, cast to w_2 and Integer, to
 * DialogChooseMapAddressSingletons.addressContent and returns its result.
 */
package app.maps.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class MapAddressBinder implements Function2 {
  public MapAddressBinder() {
  }

  @Override
  public final Object invoke(Object composer, Object flags) {
    return DialogChooseMapAddressSingletons.addressContent((w_2) composer, (Integer) flags);
  }

  /**
   * The int argument is ignored.
   */
  public MapAddressBinder(int i) {
  }
}
