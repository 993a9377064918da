/*
 * Does nothing and returns Unit on every invoke; the int constructor ignores its argument.
 */
package app.maps.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitCallback implements Function0 {
  public EmptyUnitCallback() {
  }

  @Override
  public final Object invoke() {
    return Unit.INSTANCE;
  }

  public EmptyUnitCallback(int i) {
  }
}
