/*
 * Forwards scope, composer and flags to MapAddressListSingletons.lazyItemContent after casting
 * them to c_2, w_2 and Integer.
 */
package app.maps.compose;

import d4.w_2;

public final class LazyItemBinder implements p20.n_2 {
  public LazyItemBinder() {
  }

  @Override
  public final Object invoke(Object scope, Object composer, Object flags) {
    return MapAddressListSingletons.lazyItemContent((androidx.compose.foundation.lazy.c_2) scope, (w_2) composer, (Integer) flags);
  }

  /**
   * The int argument is ignored.
   */
  public LazyItemBinder(int i) {
  }
}
