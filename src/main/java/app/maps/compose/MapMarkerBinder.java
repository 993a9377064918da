/*
 * Forwards a composer and flags, cast to w_2 and Integer, to
 * TripPlanScreenSingletons.markerContent and returns its result.
 */
package app.maps.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class MapMarkerBinder implements Function2 {
  public MapMarkerBinder() {
  }

  @Override
  public final Object invoke(Object composer, Object flags) {
    return TripPlanScreenSingletons.markerContent((w_2) composer, (Integer) flags);
  }

  /**
   * The int argument is ignored.
   */
  public MapMarkerBinder(int i) {
  }
}
