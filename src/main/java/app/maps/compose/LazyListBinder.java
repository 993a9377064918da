/*
 * Forwards scope, composer and flags to MapAddressListSingletons.lazyListContent after casting
 * them to c_2, w_2 and Integer.
 */
package app.maps.compose;

import d4.w_2;

public final class LazyListBinder implements p20.n_2 {
  public LazyListBinder() {
  }

  @Override
  public final Object invoke(Object scope, Object composer, Object flags) {
    return MapAddressListSingletons.lazyListContent((androidx.compose.foundation.lazy.c_2) scope, (w_2) composer, (Integer) flags);
  }

  /**
   * The int argument is ignored.
   */
  public LazyListBinder(int i) {
  }
}
