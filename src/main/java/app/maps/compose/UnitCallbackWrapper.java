/*
 * Wraps another Function0, runs it, and replaces whatever it returns with Unit.
 */
package app.maps.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitCallbackWrapper implements Function0 {
  public final Function0 callback;

  public UnitCallbackWrapper(Function0 callback) {
    this.callback = callback;
  }

  @Override
  public final Object invoke() {
    // The wrapped result is discarded, while exceptions from the wrapped callback pass through
    // unchanged.
    this.callback.invoke();
    return Unit.INSTANCE;
  }
}
