package jalladex;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Adapts firstNameLambda to Function2. The arguments must be a Composer and an Integer.
 */
public final class FirstIndexedInvoker implements Function2 {
  public FirstIndexedInvoker() {
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((Function2) ProfileSaComposableSingletons.firstNameLambda).invoke((Composer) p1, (Integer) p2);
  }

  public FirstIndexedInvoker(int variant) {
  }
}
