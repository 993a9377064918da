package jalladex;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Adapts lastNameLambda to Function2. The arguments must be a Composer and an Integer.
 */
public final class SecondIndexedInvoker implements Function2 {
  public SecondIndexedInvoker() {
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((Function2) ProfileSaComposableSingletons.lastNameLambda).invoke((Composer) p1, (Integer) p2);
  }

  public SecondIndexedInvoker(int variant) {
  }
}
