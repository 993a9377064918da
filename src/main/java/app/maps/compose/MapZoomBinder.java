/*
 * Forwards a composer and flags, cast to w_2 and Integer, to MapListRowsSingletons.zoomContent and
 * returns its result.
 */
package app.maps.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class MapZoomBinder implements Function2 {
  public MapZoomBinder() {
  }

  @Override
  public final Object invoke(Object composer, Object flags) {
    return MapListRowsSingletons.zoomContent((w_2) composer, (Integer) flags);
  }

  /**
   * The int argument is ignored.
   */
  public MapZoomBinder(int i) {
  }
}
