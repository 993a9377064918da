/*
 * Forwards a composer and flags, cast to w_2 and Integer, to MapAddressListSingletons.pinContent
 * and returns its result.
 */
package app.maps.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class MapPinBinder implements Function2 {
  public MapPinBinder() {
  }

  @Override
  public final Object invoke(Object composer, Object flags) {
    return MapAddressListSingletons.pinContent((w_2) composer, (Integer) flags);
  }

  /**
   * The int argument is ignored.
   */
  public MapPinBinder(int i) {
  }
}
