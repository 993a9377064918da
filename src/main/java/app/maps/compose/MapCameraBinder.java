/*
 * Forwards a composer and flags, cast to w_2 and Integer, to
 * TripPlanScreenSingletons.cameraContent and returns its result.
 */
package app.maps.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class MapCameraBinder implements Function2 {
  public MapCameraBinder() {
  }

  @Override
  public final Object invoke(Object composer, Object flags) {
    return TripPlanScreenSingletons.cameraContent((w_2) composer, (Integer) flags);
  }

  /**
   * The int argument is ignored.
   */
  public MapCameraBinder(int i) {
  }
}
