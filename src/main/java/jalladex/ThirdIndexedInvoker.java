package jalladex;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Adapts phoneNumberNoChangeLambda to Function2. The arguments must be a Composer and an Integer.
 */
public final class ThirdIndexedInvoker implements Function2 {
  public ThirdIndexedInvoker() {
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((Function2) ProfileSaComposableSingletons.phoneNumberNoChangeLambda).invoke((Composer) p1, (Integer) p2);
  }

  public ThirdIndexedInvoker(int variant) {
  }
}
