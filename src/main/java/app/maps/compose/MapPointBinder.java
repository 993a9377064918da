/*
 * Forwards a composer and flags, cast to w_2 and Integer, to MapAddressListSingletons.pointContent
 * and returns its result.
 */
package app.maps.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class MapPointBinder implements Function2 {
  public MapPointBinder() {
  }

  @Override
  public final Object invoke(Object composer, Object flags) {
    return MapAddressListSingletons.pointContent((w_2) composer, (Integer) flags);
  }

  /**
   * The int argument is ignored.
   */
  public MapPointBinder(int i) {
  }
}
