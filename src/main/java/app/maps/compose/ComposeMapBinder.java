/*
 * Forwards a three-argument call to MapAddressListSingletons.mapContent after casting scope,
 * composer and flags to y2_2, w_2 and Integer.
 */
package app.maps.compose;

import androidx.compose.foundation.layout.y2_2;

import d4.w_2;

public final class ComposeMapBinder implements p20.n_2 {
  public ComposeMapBinder() {
  }

  @Override
  public final Object invoke(Object scope, Object composer, Object flags) {
    return MapAddressListSingletons.mapContent((y2_2) scope, (w_2) composer, (Integer) flags);
  }

  /**
   * The int argument is ignored.
   */
  public ComposeMapBinder(int i) {
  }
}
