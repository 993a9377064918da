package jalladex;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Adapts firstContent to Function2. The arguments must be a Composer and an Integer.
 */
public final class FirstIndexedInvoker implements Function2 {
  public FirstIndexedInvoker() {
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ProfileSaComposableSingletons.firstContent((Composer) p1, (Integer) p2);
  }

  public FirstIndexedInvoker(int variant) {
  }
}
