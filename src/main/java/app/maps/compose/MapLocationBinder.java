/*
 * Forwards a composer and flags, cast to w_2 and Integer, to
 * DialogChooseMapAddressSingletons.locationContent and returns its result.
 */
package app.maps.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class MapLocationBinder implements Function2 {
  public MapLocationBinder() {
  }

  @Override
  public final Object invoke(Object composer, Object flags) {
    return DialogChooseMapAddressSingletons.locationContent((w_2) composer, (Integer) flags);
  }

  /**
   * The int argument is ignored.
   */
  public MapLocationBinder(int i) {
  }
}
